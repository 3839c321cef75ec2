package unnamed;

/**
 * Like ItemActionListener but keyed by path, with a removal callback.
 */
public interface ItemActionCallback {
    void joinEvent(RestApiClient apiClient, String eventId);
    void leaveEvent(RestApiClient apiClient, String eventId);
    void onRemoved(RestApiClient apiClient, String path);
    void onCancel();
}
