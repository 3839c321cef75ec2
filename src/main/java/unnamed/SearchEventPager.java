/*
 * Pages through search results for events or for the customer's own events, and hands each page's
 * body to the list view. The loading flag blocks a new request while one is in flight and is
 * cleared on success or error. Both searches share one set of counters, and the keyword is not
 * part of that state. onCancel resets the counters so the next search starts at page 1.
 */
package unnamed;

import co.renrara.morkva.classmodel.events.Event;
import retrofit2.Response;

public class SearchEventPager implements ItemActionListener {
    private int totalPages = 1;
    private int currentPage = 0;
    private int perPage = 0;
    private boolean loading = false;
    private EventListView view;

    public SearchEventPager(EventListView view) {
        this.view = view;

    }

    @Override
    public void onCancel() {
        totalPages = 1;
        currentPage = 0;
        perPage = 0;
        // Clearing loading lets the next search call send a request at once, even if an earlier
        // one has not yet answered.
        loading = false;
    }

    @Override
    public void searchEvents(RestApiClient client, String keyword) {
        // After a response reporting page 2 of 3, the next call asks for page 3. After page 3,
        // nothing is requested until onCancel.
        if (!loading && currentPage < totalPages) {
            loading = true;
            client.searchEvents(currentPage + 1, keyword).subscribe(new CustomerSubscriber() {
                @Override
                public void onError(Throwable e) {
                    loading = false;
                    super.onError(e);
                }

                @Override
                public void onNext(Object data) {
                    handleResponse((Response<Event[]>) data);
                }

                public void handleResponse(Response<Event[]> response) {
                    // Cleared first, so a header parse failure below still leaves the pager ready
                    // for the next request.
                    loading = false;
                    super.onNext(response);
                    try {
                        totalPages = Integer.parseInt(response.headers().get("X-Pagination-Page-Count"));
                        currentPage = Integer.parseInt(response.headers().get("X-Pagination-Current-Page"));
                        perPage = Integer.parseInt(response.headers().get("X-Pagination-Per-Page"));
                    } catch (NumberFormatException e) {
                        // A bad header can leave the counters partly updated, but the page body is
                        // still delivered to the view.
                        e.printStackTrace();
                    }
                    view.onEventsLoaded(response.body());
                }
            });
        }
    }

    @Override
    public void searchMyEvents(RestApiClient api, String filterString) {
        // Same paging rule as searchEvents, and it shares the same counters.
        if (!loading && currentPage < totalPages) {
            // Setting the flag before subscribing makes repeated calls send nothing until this
            // request finishes.
            loading = true;
            api.searchMyEvents(currentPage + 1, filterString).subscribe(new CustomerSubscriber() {
                @Override
                public void onError(Throwable e) {
                    loading = false;
                    super.onError(e);
                }

                @Override
                public void onNext(Object data) {
                    handleResponse((Response<Event[]>) data);
                }

                public void handleResponse(Response<Event[]> response) {
                    loading = false;
                    super.onNext(response);
                    try {
                        totalPages = Integer.parseInt(response.headers().get("X-Pagination-Page-Count"));
                        currentPage = Integer.parseInt(response.headers().get("X-Pagination-Current-Page"));
                        perPage = Integer.parseInt(response.headers().get("X-Pagination-Per-Page"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    view.onEventsLoaded(response.body());
                }
            });
        }
    }

}
