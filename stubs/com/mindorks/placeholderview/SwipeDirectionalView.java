// Stand-in for PlaceHolderView's SwipeDirectionalView (not served): a stack of cards. Each card is
// an object whose class carries @Layout; its @View/@SwipeView/@Position fields are filled and its
// @Resolve method called when it is added. The top card is dragged by touch (unless touch swipe is
// off or the views are locked: the lock stops touch swipes only); past a third of the width it
// leaves the stack to the right (@SwipeInDirectional) or left (@SwipeOutDirectional), otherwise it
// goes back (@SwipeCancelState). doSwipe removes the top card without those callbacks. Item-removed
// listeners then get the number of cards left.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.swipe.SwipeCancelState;
import com.mindorks.placeholderview.annotations.swipe.SwipeInDirectional;
import com.mindorks.placeholderview.annotations.swipe.SwipeOutDirectional;
import com.mindorks.placeholderview.annotations.swipe.SwipeTouch;
import com.mindorks.placeholderview.annotations.swipe.SwipeView;
import com.mindorks.placeholderview.annotations.swipe.SwipingDirection;
import com.mindorks.placeholderview.listeners.ItemRemovedListener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Cards move only by plain translation and leave or come back at once, with no rotation or
 * animation, unlike PlaceHolderView, whose swipes rotate and animate as its SwipeDecor settings
 * say.
 */
public class SwipeDirectionalView extends FrameLayout {
    public static final int SWIPE_TYPE_DEFAULT = 1;
    public static final int SWIPE_TYPE_HORIZONTAL = 2;
    public static final int SWIPE_TYPE_VERTICAL = 3;

    int swipeType = SWIPE_TYPE_DEFAULT;
    private SwipeDecor decor = new SwipeDecor();
    private final List<Object> resolvers = new ArrayList<>();
    private final List<View> cards = new ArrayList<>();
    private final List<ItemRemovedListener> removedListeners = new ArrayList<>();
    private Object lastRemoved;
    private View lastRemovedView;
    private boolean locked;
    private boolean touchSwipe = true;
    private float startX;
    private float startY;

    public SwipeDirectionalView(Context context) {
        super(context);
    }

    public SwipeDirectionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeDirectionalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwipeDirectionalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SwipeViewBuilder getBuilder() {
        return new SwipeViewBuilder(this);
    }

    void setSwipeDecor(SwipeDecor decor) {
        this.decor = decor;
        for (View card : cards) {
            card.setLayoutParams(cardParams());
        }
    }

    private LayoutParams cardParams() {
        return new LayoutParams(decor.getViewWidth() > 0 ? decor.getViewWidth() : LayoutParams.MATCH_PARENT,
                decor.getViewHeight() > 0 ? decor.getViewHeight() : LayoutParams.MATCH_PARENT);
    }

    /** Adds a card under the others and resolves it. */
    public void addView(Object resolver) {
        Class<?> type = resolver.getClass();
        View card = LayoutInflater.from(getContext()).inflate(type.getAnnotation(Layout.class).value(), this, false);
        try {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                com.mindorks.placeholderview.annotations.View view = field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                if (view != null) {
                    field.set(resolver, card.findViewById(view.value()));
                } else if (field.isAnnotationPresent(SwipeView.class)) {
                    field.set(resolver, card);
                } else if (field.isAnnotationPresent(Position.class)) {
                    field.setInt(resolver, resolvers.size());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        resolvers.add(resolver);
        cards.add(card);
        super.addView(card, 0, cardParams());
        call(resolver, Resolve.class);
    }

    @Override
    public void removeAllViews() {
        resolvers.clear();
        cards.clear();
        lastRemoved = null;
        lastRemovedView = null;
        super.removeAllViews();
    }

    public void addItemRemoveListener(ItemRemovedListener listener) {
        removedListeners.add(listener);
    }

    public void lockViews() {
        locked = true;
    }

    public void unlockViews() {
        locked = false;
    }

    public void enableTouchSwipe() {
        touchSwipe = true;
    }

    public void disableTouchSwipe() {
        touchSwipe = false;
    }

    /**
     * Swipes the top card in or out, locked or not: the card leaves once its animation ends, after
     * the caller's code has run. Only a touch swipe has a direction, so the directional callbacks
     * are not called here.
     */
    public void doSwipe(boolean isSwipeIn) {
        // isSwipeIn is ignored, so true and false both drop the top card the same way, unlike
        // PlaceHolderView, which sends the card in or out by this flag.
        post(() -> {
            if (!cards.isEmpty()) {
                swipe(null);
            }
        });
    }

    /** Puts the last swiped card back on top. */
    public void undoLastSwipe() {
        if (lastRemoved == null) {
            return;
        }
        lastRemovedView.setTranslationX(0);
        lastRemovedView.setTranslationY(0);
        resolvers.add(0, lastRemoved);
        cards.add(0, lastRemovedView);
        super.addView(lastRemovedView, cardParams());
        lastRemoved = null;
        lastRemovedView = null;
    }

    private void swipe(SwipeDirection direction) {
        Object resolver = resolvers.remove(0);
        View card = cards.remove(0);
        if (direction != null) {
            boolean in = direction.name().startsWith("RIGHT") || direction == SwipeDirection.TOP;
            call(resolver, in ? SwipeInDirectional.class : SwipeOutDirectional.class, direction);
        }
        removeView(card);
        lastRemoved = resolver;
        lastRemovedView = card;
        for (ItemRemovedListener listener : new ArrayList<>(removedListeners)) {
            listener.onItemRemoved(resolvers.size());
        }
    }

    private boolean canDrag() {
        return touchSwipe && !locked && !cards.isEmpty();
    }

    private SwipeDirection directionOf(float dx, float dy) {
        if (swipeType == SWIPE_TYPE_VERTICAL) {
            return dy < 0 ? SwipeDirection.TOP : SwipeDirection.BOTTOM;
        }
        boolean right = dx > 0;
        if (swipeType == SWIPE_TYPE_DEFAULT && Math.abs(dy) > getHeight() / 4f) {
            if (dy < 0) {
                return right ? SwipeDirection.RIGHT_TOP : SwipeDirection.LEFT_TOP;
            }
            return right ? SwipeDirection.RIGHT_BOTTOM : SwipeDirection.LEFT_BOTTOM;
        }
        return right ? SwipeDirection.RIGHT : SwipeDirection.LEFT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = event.getRawX();
            startY = event.getRawY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && canDrag()
                && Math.hypot(event.getRawX() - startX, event.getRawY() - startY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag()) {
            return false;
        }
        View card = cards.get(0);
        Object resolver = resolvers.get(0);
        float dx = event.getRawX() - startX;
        float dy = event.getRawY() - startY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(swipeType == SWIPE_TYPE_VERTICAL ? 0 : dx);
                card.setTranslationY(swipeType == SWIPE_TYPE_HORIZONTAL ? 0 : dy);
                call(resolver, SwipeTouch.class, startX, startY, event.getRawX(), event.getRawY());
                call(resolver, SwipingDirection.class, directionOf(dx, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = swipeType == SWIPE_TYPE_VERTICAL ? Math.abs(dy) : Math.abs(dx);
                float needed = (swipeType == SWIPE_TYPE_VERTICAL ? getHeight() : getWidth()) / 3f;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > needed) {
                    swipe(directionOf(dx, dy));
                } else {
                    card.setTranslationX(0);
                    card.setTranslationY(0);
                    call(resolver, SwipeCancelState.class);
                }
                return true;
            default:
                return false;
        }
    }

    private static void call(Object resolver, Class<? extends Annotation> annotation, Object... args) {
        for (Method method : resolver.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                try {
                    method.setAccessible(true);
                    method.invoke(resolver, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
