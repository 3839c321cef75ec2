/*
 * Handles event membership and paged loading of one event's participants for a detail view.
 * joinEvent and leaveEvent call the API, then update the local record through UtilsDB and ask the
 * view to refresh. loadParticipants requests the next page while pages remain, updates its
 * counters from the pagination headers and numbers each participant by its position across all
 * pages. onCancel clears the view and resets paging so the next load starts again at page 1.
 */
package unnamed;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.events.Participant;
import co.renrara.morkva.utils.UtilsDB;
import retrofit2.Response;

public class EventParticipantsLoader implements ItemActionCallback {
    private EventDetailView view;
    private int totalPages = 1;
    private int currentPage = 0;
    private int perPage = 0;

    public EventParticipantsLoader(EventDetailView view) {
        this.view = view;

    }

    @Override
    public void joinEvent(RestApiClient client, String id) {
        client.joinEvent(id).subscribe(new CustomerSubscriber() {
            @Override
            public void onNext(Object data) {
                handleResponse((Response<Customer>) data);
            }

            public void handleResponse(Response<Customer> value) {
                super.onNext(value);
                // The local record changes only after the server's response arrives in onNext.
                UtilsDB.joinEvent(id);
                view.refreshEvent();

            }
        });
    }

    @Override
    public void leaveEvent(RestApiClient api, String id) {
        api.unassignEvent(id).subscribe(new CustomerSubscriber() {
            @Override
            public void onNext(Object data) {
                handleResponse((Response<Customer>) data);
            }

            public void handleResponse(Response<Customer> value) {
                super.onNext(value);
                UtilsDB.unAssignEvent(id);
                view.refreshEvent();

            }
        });
    }

    @Override
    public void loadParticipants(RestApiClient api, String eventId) {
        // The counters are not tied to eventId. Paging for a different event starts at page 1 only
        // after onCancel.
        if (currentPage < totalPages) {
            api.getParticipants(eventId, currentPage + 1).subscribe(new CustomerSubscriber() {
                @Override
                public void onNext(Object data) {
                    handleResponse((Response<Participant[]>) data);
                }

                public void handleResponse(Response<Participant[]> value) {
                    super.onNext(value);
                    // Fields are assigned one by one, so a bad header can leave them partly
                    // updated. Unlike the event loaders, the page is still shown.
                    try {
                        totalPages = Integer.parseInt(value.headers().get("X-Pagination-Page-Count"));
                        currentPage = Integer.parseInt(value.headers().get("X-Pagination-Current-Page"));
                        perPage = Integer.parseInt(value.headers().get("X-Pagination-Per-Page"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < value.body().length; i++) {
                        // Positions run across pages. With 20 per page, the item at index 2 of
                        // page 2 gets (2 - 1) * 20 + 2 = 22.
                        value.body()[i].setPosition((currentPage - 1) * perPage + i);
                    }

                    view.showParticipants(value.body());
                }
            });
        }
    }

    @Override
    public void onCancel() {
        view.clearParticipants();
        totalPages = 1;
        currentPage = 0;
        perPage = 0;
    }


}
