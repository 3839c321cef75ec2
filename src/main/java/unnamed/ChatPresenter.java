/*
 * Chat presenter contract: start, send text, load older messages, supply a Context.
 */
package unnamed;

import android.content.Context;

public interface ChatPresenter {
    void start();
    void sendTextMessage(String message);
    void loadOlderMessages();
    Context getContext();
}
