/*
 * Adds nothing to VideoPlayerControls; implementers supply exactly those playback controls.
 */
package unnamed;

public interface RecordingPresenter extends VideoPlayerControls {
}
