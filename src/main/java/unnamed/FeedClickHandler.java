/*
 * Single click callback that receives the clicked view.
 */
package unnamed;

import android.view.View;

public interface FeedClickHandler {
    void onClick(View v);
}
