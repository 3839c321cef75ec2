package unnamed;

/**
 * Joins or leaves an event and pages through its participants, by event id.
 */
public interface ItemActionCallback {
    void joinEvent(RestApiClient apiClient, String eventId);
    void leaveEvent(RestApiClient apiClient, String eventId);
    void loadParticipants(RestApiClient apiClient, String eventId);
    void onCancel();
}
