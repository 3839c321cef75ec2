/*
 * Bindable chat state holding a customer and a message; setMessage ignores null, keeping any
 * earlier message, and no method here sets the customer.
 */
package unnamed;

import android.databinding.BaseObservable;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyMessage;

public class ChatViewModel extends BaseObservable {

    private ValueHolder<Customer> customer = new ValueHolder<>();

    private ValueHolder<MyMessage> message = new ValueHolder<>();

    public void setMessage(MyMessage message) {
        if (message != null)
            this.message.setValue(message);
    }

}
