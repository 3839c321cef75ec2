/*
 * Receives the start and the end of a dialogs load.
 */
package unnamed;

public interface DialogsView {
    void onLoadStart();
    void onLoadEnd();
}
