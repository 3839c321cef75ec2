package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of the chat list, created with its adapter. ChatFragment's own pagination
 * listener does the list's scroll work, so this one adds nothing to it.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public ScrollListener(ChatAdapter adapter) {
    }
}
