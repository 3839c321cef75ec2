package unnamed;

/**
 * Told by the klip players when playback is prepared, has completed or failed.
 */
public interface PlaybackCallback {
    void onPrepared();

    void onCompleted();

    void onError(Exception e);
}
