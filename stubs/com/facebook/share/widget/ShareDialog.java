// Stand-in for the Facebook SDK's ShareDialog: the Facebook app that would take the share is not
// here, so showing it only logs what would be shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareVideoContent;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public void show(ShareVideoContent content) {
        Log.d("ShareDialog", "share video " + content.getVideo().getLocalUrl());
    }
}
