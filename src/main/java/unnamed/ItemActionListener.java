package unnamed;

/**
 * Item selection, edit and cancel callbacks, keyed by id.
 */
public interface ItemActionListener {
    void searchEvents(RestApiClient apiClient, String keyword);
    void onEdited(RestApiClient apiClient, String id);
    void onCancel();
}
