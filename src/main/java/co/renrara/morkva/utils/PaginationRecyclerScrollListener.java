package co.renrara.morkva.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Reports each vertical scroll of a list as one of four events. The ends win over the direction:
 * a list at its top reports onScrolledToTop, whichever way it moved. The call that a layout makes
 * without moving the list (dy 0) reports nothing.
 */
public abstract class PaginationRecyclerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy == 0) {
            return;
        }
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else {
            onScrolledDown();
        }
    }

    public abstract void onScrolledToTop();

    public abstract void onScrolledToBottom();

    public abstract void onScrolledUp();

    public abstract void onScrolledDown();
}
