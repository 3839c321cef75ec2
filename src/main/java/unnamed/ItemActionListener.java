package unnamed;

/**
 * Searches all events or the user's events by keyword, page by page; onCancel starts the paging over.
 */
public interface ItemActionListener {
    void searchEvents(RestApiClient apiClient, String keyword);
    void searchMyEvents(RestApiClient apiClient, String keyword);
    void onCancel();
}
