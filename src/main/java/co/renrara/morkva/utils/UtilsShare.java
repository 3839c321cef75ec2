package co.renrara.morkva.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class UtilsShare {

    /**
     * Copies the klip to share (share.mp4, else the last uploaded myvideo.mp4, both in the cache)
     * to Klip/Utils/share.mp4 on external storage, where other apps can be given it. Null when
     * there is no klip to share.
     */
    public static File copyFile(Context context)throws IOException {
        File source = new File(context.getCacheDir(), "share.mp4");
        if (!source.exists()) {
            source = new File(context.getCacheDir(), "myvideo.mp4");
        }
        if (!source.exists()) {
            return null;
        }
        File shareToDisk = new File(Environment.getExternalStorageDirectory() + "/Klip/Utils/", "share.mp4");
        shareToDisk.getParentFile().mkdirs();
        try (FileChannel src = new FileInputStream(source).getChannel();
             FileChannel dst = new FileOutputStream(shareToDisk).getChannel()) {
            dst.transferFrom(src, 0, src.size());
        }
        return shareToDisk;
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
