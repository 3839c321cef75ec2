/*
 * Coordinator layout behaviour that hides a floating action button while content scrolls down and
 * shows it again when content scrolls back up.
 */
package co.renrara.morkva.utils.events;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout needs this two-argument signature to create the behaviour from a
     * layout_behavior attribute.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {

    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts purely vertical scrolls and otherwise defers to the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, fab, directTargetChild, target, nestedScrollAxes);
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // A positive consumed dy means the content moved down; the visibility checks stop hide and
        // show from firing again on every scroll step.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(listener);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }

    FloatingActionButton.OnVisibilityChangedListener listener = new FloatingActionButton.OnVisibilityChangedListener(){
        @Override
        public void onHidden(FloatingActionButton fab) {
            super.onHidden(fab);
            // Leaves the button INVISIBLE rather than GONE. CoordinatorLayout skips GONE children
            // when it dispatches nested scrolls, so a GONE button would never get the upward
            // scroll that shows it.
            fab.setVisibility(View.INVISIBLE);
        }
    };

}
