// Stand-in for the localisation SDK's overlay window view (vendor code, not in the tree): the root
// of the draft-mode overlay, which screenshots leave out.
package com.sydalio.android;

import android.content.Context;
import android.widget.FrameLayout;

public class ALOverlay extends FrameLayout {
    public ALOverlay(Context context) {
        super(context);
    }
}
