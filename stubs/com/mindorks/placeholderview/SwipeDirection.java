// Stand-in for PlaceHolderView's SwipeDirection (not served).
package com.mindorks.placeholderview;

public enum SwipeDirection {
    LEFT(1), RIGHT(2), TOP(3), BOTTOM(4), LEFT_TOP(5), RIGHT_TOP(6), LEFT_BOTTOM(7), RIGHT_BOTTOM(8);

    private final int direction;

    SwipeDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }
}
