package unnamed;

import co.renrara.morkva.ui.fragment.feed.SwipeCard;

/**
 * Contract for the swipe card screen: cards, swipes, empty state and progress.
 */
public interface SwipeCardView {

    void showCard(CardModel card);

    void onSwiped(SwipeCard card);

    void hideEmpty();

    void showEmpty();

    void showProgress();

    void hideProgress();
}
