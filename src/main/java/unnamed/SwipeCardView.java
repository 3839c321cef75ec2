/*
 * View contract for a swipeable card stack: showing a card or a swipe direction, hiding cards,
 * showing a loader, and reacting to left and right swipes.
 */
package unnamed;

import co.renrara.morkva.ui.fragment.feed.SwipeCard;

import com.mindorks.placeholderview.SwipeDirection;

public interface SwipeCardView {

    void showCard(SwipeDirection card);

    void showSwipeCard(SwipeCard card);

    void hideCard();

    void showCardLoader();

    void onSwipeLeft();

    void onSwipeRight();
}
