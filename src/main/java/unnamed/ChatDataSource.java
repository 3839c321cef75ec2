/*
 * Gives a chat its context, its customer and dialog ids, its API client and a way to finish.
 */
package unnamed;

import android.content.Context;

public interface ChatDataSource {
    Context getViewContext();

    String getCustomerId();

    String getDialogId();

    void finish();

    RestApiClient getApiClient();
}
