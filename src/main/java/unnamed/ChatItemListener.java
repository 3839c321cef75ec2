package unnamed;

import android.view.View;

/**
 * What a chat row's click listeners call: a tap on the row and a tap on its action (the sender).
 */
public interface ChatItemListener {
    void onRowClicked(View view);

    void onRowAction(View view);
}
