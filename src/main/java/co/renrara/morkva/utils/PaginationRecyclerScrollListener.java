package co.renrara.morkva.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Reports each scroll of a vertical list as one of four events. The ends win over the direction:
 * a list at its top reports onScrolledToTop, whichever way it moved, and a list too short to
 * scroll counts as at its top.
 */
public abstract class PaginationRecyclerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    public abstract void onScrolledToTop();

    public abstract void onScrolledToBottom();

    public abstract void onScrolledUp();

    public abstract void onScrolledDown();
}
