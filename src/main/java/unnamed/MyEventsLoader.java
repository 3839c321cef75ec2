/*
 * Pages through the customer's own events with the same scheme as AllEventsLoader. Each onResult
 * call fetches the next page, parses the three pagination headers into locals, and only when all
 * of them parse updates the counters and stores the events through UtilsDB.addMyEvents.
 */
package unnamed;

import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.utils.UtilsDB;
import retrofit2.Response;

public class MyEventsLoader implements ResultHandler {
    int totalPages = 1;
    int currentPage = 0;
    int perPage = 0;

    @Override
    public void onResult(RestApiClient api) {
        // The counters are never reset here, so once the last reported page has been stored,
        // further calls send nothing.
        if (currentPage < totalPages) {
            api.getMyEvents(currentPage + 1).subscribe(new CustomerSubscriber() {
                @Override
                public void onNext(Object value) {
                    handleResponse((Response<Event[]>) value);
                }

                public void handleResponse(Response<Event[]> data) {
                    super.onNext(data);
                    try {
                        // A missing or non-numeric header leaves every counter unchanged and skips
                        // storing this page.
                        int pages = Integer.parseInt(data.headers().get("X-Pagination-Page-Count"));
                        int page = Integer.parseInt(data.headers().get("X-Pagination-Current-Page"));
                        int per = Integer.parseInt(data.headers().get("X-Pagination-Per-Page"));
                        totalPages = pages;
                        currentPage = page;
                        perPage = per;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    UtilsDB.addMyEvents(data.body(), perPage, currentPage);
                }
            });
        }
    }
}
