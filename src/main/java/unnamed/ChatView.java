/*
 * View contract for a chat screen: loading state, customer and dialog ids, panel and gallery, a
 * navigator, adding messages, loading images into views and refreshing.
 */
package unnamed;

import android.widget.ImageView;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyMessage;

public interface ChatView {
    void setLoading(boolean show);
    public Customer getCustomer();
    String getDialogId();
    boolean isActive();
    void hidePanel();

    void showGallery();

    String getCustomerId();

    ChatNavigator getNavigator();

    void addMessage(MyMessage message);
    void loadImage(String url, ImageView imageView);

    public void refresh();

}
