package co.renrara.morkva.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class UtilsShare {

    public static File copyFile(Context context)throws IOException {
        return null;
    }

    /**
     * Deletes the two cached copies and the one on external storage. Missing files are skipped,
     * and a failed delete is ignored.
     */
    public static void clearShareFiles(Context context) {
        File myVideo = new File(context.getCacheDir(), "myvideo.mp4");
        File shareVideo = new File(context.getCacheDir(), "share.mp4");
        File shareToDisk = new File(Environment.getExternalStorageDirectory() + "/Klip/Utils/", "share.mp4");

        if (myVideo.exists()) {
            myVideo.delete();
        }

        if (shareVideo.exists()) {
            shareVideo.delete();
        }

        if (shareToDisk.exists()) {
            shareToDisk.delete();
        }

    }

    public enum ShareType {
        INSTA, FB, NATIVE, SAVE
    }
}
