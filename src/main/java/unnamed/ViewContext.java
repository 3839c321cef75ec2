package unnamed;

import android.content.Context;

/**
 * Generic interface to return context information.
 */

public interface ViewContext {

    /**
     * Scrolls the list to the newest message, at its bottom.
     */
    void scrollToBottom();

    /**
     * Returns android context.
     */
   Context getViewContext();

}
