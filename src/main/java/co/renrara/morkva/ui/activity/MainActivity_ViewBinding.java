/*
 * Binds MainActivity's upload banner field to R.id.ll_uploaded when constructed, and clears it on
 * unbind.
 */
package co.renrara.morkva.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import co.renrara.morkva.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.videoUploadInfoViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_uploaded, "field 'videoUploadInfoViewGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoUploadInfoViewGroup = null;
    }
}
