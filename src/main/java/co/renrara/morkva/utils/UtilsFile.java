/*
 * Copies a file from one name to another inside the app's cache directory, replacing any file
 * already at the target.
 */
package co.renrara.morkva.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import timber.log.Timber;

public class UtilsFile {

    // Copies a file inside the cache dir from oldPath to newPath
    public static void copyFile(Context context, String oldPath, String newPath) {

        File source = new File(context.getCacheDir(), oldPath);
        // A missing source ends the call after a debug log, and no target is created.
        if (!source.exists()) {
            Timber.d("no share mp4");
            return;
        }
        File destination = new File(context.getCacheDir(), newPath);
        if (destination.exists()) {
            destination.delete();
        }

        FileChannel src = null;
        FileChannel dst = null;
        try {
            try {
                src = new FileInputStream(source).getChannel();
                dst = new FileOutputStream(destination).getChannel();
                // Copies src.size() bytes from position 0 between the channels. Both channels are
                // closed in finally, and IOException is swallowed, so callers get no error signal.
                dst.transferFrom(src, 0, src.size());
            } finally {
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
        } catch (IOException ignored) {
        }
    }
}
