/*
 * Adds scroll-state events on top of the parent's scroll events. The parent's handling runs first,
 * then each of RecyclerView's three scroll states goes to its own abstract method, so a concrete
 * subclass implements all seven callbacks.
 */
package co.renrara.morkva.utils;

import android.support.v7.widget.RecyclerView;

/**
 * PaginationRecyclerScrollListener that also reports the list's scroll state.
 */
public abstract class ChatPaginationListener extends PaginationRecyclerScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A state other than these three calls nothing.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                onIdle();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                onDragging();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                onSettling();
                break;
        }
    }

    public abstract void onIdle();

    public abstract void onDragging();

    public abstract void onSettling();
}
