package unnamed;

import android.widget.ImageView;

import co.renrara.morkva.classmodel.events.Event;

/**
 * Contract for an event list screen: events, avatar images and a progress indicator.
 */
public interface EventListFragment{
    void showEvents(Event[] events);

    void loadImage(String url, ImageView ivAvatar);

    void showProgress();

    void hideProgress();
}
