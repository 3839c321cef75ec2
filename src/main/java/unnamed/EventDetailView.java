/*
 * View for one event: it shows or clears participants, refreshes the event and sets a title.
 */
package unnamed;

import co.renrara.morkva.classmodel.events.Participant;

public interface EventDetailView {
    void showParticipants(Participant[] participants);

    void clearParticipants();
    void refreshEvent();


    void showTitle(String eventUrl);
}
