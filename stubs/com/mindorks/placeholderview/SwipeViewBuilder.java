// Stand-in for PlaceHolderView's SwipeViewBuilder (not served): sets how a SwipeDirectionalView
// swipes and how big its cards are.
package com.mindorks.placeholderview;

public class SwipeViewBuilder {
    private final SwipeDirectionalView view;

    SwipeViewBuilder(SwipeDirectionalView view) {
        this.view = view;
    }

    public SwipeViewBuilder setSwipeType(int swipeType) {
        view.swipeType = swipeType;
        return this;
    }

    public SwipeViewBuilder setSwipeDecor(SwipeDecor decor) {
        view.setSwipeDecor(decor);
        return this;
    }
}
