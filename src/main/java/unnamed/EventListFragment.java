/*
 * View contract for an event list: showing events, loading an avatar into an image view, an empty
 * state and hiding the loader.
 */
package unnamed;

import android.widget.ImageView;

import co.renrara.morkva.classmodel.events.Event;

public interface EventListFragment{
    void showEvents(Event[] events);

    void showAvatar(String url, ImageView ivAvatar);

    void showEmpty();

    void hideLoader();
}
