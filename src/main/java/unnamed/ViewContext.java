package unnamed;

import android.content.Context;

/**
 * Generic interface to return context information.
 */

public interface ViewContext {

    /**
     * Declared void, so implementations hand back no tag value here.
     */
    void getTag();

    /**
     * Returns android context.
     */
   Context getViewContext();

}
