package unnamed;

/**
 * Source of the all-events list: each call loads the next page into the local store.
 */
public interface AllEventsSource {
    void loadAllEvents(RestApiClient api);
}
