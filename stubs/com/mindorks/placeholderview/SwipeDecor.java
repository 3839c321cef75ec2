// Stand-in for PlaceHolderView's SwipeDecor (not served): the size of each card.
package com.mindorks.placeholderview;

public class SwipeDecor {
    private int viewWidth = -1;
    private int viewHeight = -1;

    public int getViewWidth() {
        return viewWidth;
    }

    public SwipeDecor setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        return this;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public SwipeDecor setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }
}
