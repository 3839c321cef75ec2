/*
 * Receives the array of events once they are loaded.
 */
package unnamed;

import co.renrara.morkva.classmodel.events.Event;

public interface EventListView {

    void onEventsLoaded(Event[] events);
}
