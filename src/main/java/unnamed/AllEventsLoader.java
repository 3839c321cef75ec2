/*
 * Fetches the next page of the full events list on each loadAllEvents call and stores that page's
 * events through UtilsDB. The three counters persist between calls, so repeated calls ask for
 * pages 1, 2, 3 and so on until the server-reported page count is reached.
 */
package unnamed;

import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.utils.UtilsDB;
import timber.log.Timber;
import retrofit2.Response;

public class AllEventsLoader implements AllEventsSource {
    int totalPages = 1;
    int currentPage = 0;
    int perPage = 0;

    @Override
    public void loadAllEvents(RestApiClient api) {
        Timber.d("requestAllEvents");
        // Starts as 0 < 1, so the first call always requests page 1. Once currentPage reaches the
        // page count from the headers, further calls do nothing.
        if (currentPage < totalPages) {
            api.getEvents(currentPage + 1).subscribe(new CustomerSubscriber() {
                @Override
                public void onNext(Object data) {
                    handleResponse((Response<Event[]>) data);
                }

                public void handleResponse(Response<Event[]> response) {
                    super.onNext(response);
                    try {
                        // Integer.parseInt throws NumberFormatException for a missing (null) or
                        // non-numeric header. All three headers are parsed into locals before any
                        // field is assigned, so one bad header leaves every counter unchanged and
                        // the page is not stored.
                        int pages = Integer.parseInt(response.headers().get("X-Pagination-Page-Count"));
                        int page = Integer.parseInt(response.headers().get("X-Pagination-Current-Page"));
                        int per = Integer.parseInt(response.headers().get("X-Pagination-Per-Page"));
                        totalPages = pages;
                        currentPage = page;
                        perPage = per;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    UtilsDB.addEvents(response.body(), perPage, currentPage);
                }
            });
        }
    }
}
