package unnamed;

import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.utils.UtilsDB;

/**
 * Loads the user's events page by page, starting at page 1.
 */
public class MyEventsLoader implements ResultHandler {
    int totalPages = 1;
    int currentPage = 0;
    int perPage = 0;

    @Override
    public void onResult(RestApiClient api) {
        // No request is sent once the last reported page has been loaded.
        if (currentPage < totalPages) {
            api.getMyEvents(currentPage + 1).subscribe(new CustomerSubscriber() {
                @Override
                public void onNext(Object value) {
                    handleResponse((dgf<Event[]>) value);
                }

                public void handleResponse(dgf<Event[]> data) {
                    super.onNext(data);
                    try {
                        totalPages = Integer.parseInt(data.c().a("X-Pagination-Page-Count"));
                        currentPage = Integer.parseInt(data.c().a("X-Pagination-Current-Page"));
                        perPage = Integer.parseInt(data.c().a("X-Pagination-Per-Page"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Rows are stored with this response's perPage and currentPage.
                    UtilsDB.addMyEvents(data.e(), perPage, currentPage);
                }
            });
        }
    }
}
