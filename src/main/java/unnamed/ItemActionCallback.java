package unnamed;

/**
 * Like ItemActionListener but keyed by path, with a removal callback.
 */
public interface ItemActionCallback {
    void onSelected(RestApiClient apiClient, String path);
    void onEdited(RestApiClient apiClient, String path);
    void onRemoved(RestApiClient apiClient, String path);
    void onCancel();
}
