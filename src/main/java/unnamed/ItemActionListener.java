package unnamed;

/**
 * Item selection, edit and cancel callbacks, keyed by id.
 */
public interface ItemActionListener {
    void onSelected(RestApiClient apiClient, String id);
    void onEdited(RestApiClient apiClient, String id);
    void onCancel();
}
