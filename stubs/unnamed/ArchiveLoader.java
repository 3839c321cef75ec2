// Stand-in for the localisation SDK's settings-archive unpacker (vendor code, not in the tree):
// unpacks a zip archive into a folder and records how it went.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ArchiveLoader {
    enum State { OK, ARCHIVE_ERROR, OUT_OF_MEMORY }

    static State state = State.OK;

    /** Unpacks source into dir; existing files are kept unless overwrite. False on any failure. */
    static boolean unpack(String dir, InputStream source, boolean overwrite) {
        File base = new File(dir);
        try (ZipInputStream zip = new ZipInputStream(source)) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(base, entry.getName());
                if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                    state = State.ARCHIVE_ERROR;
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (overwrite || !file.exists()) {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = zip.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            state = State.OK;
            return true;
        } catch (IOException e) {
            state = State.ARCHIVE_ERROR;
            return false;
        } catch (OutOfMemoryError e) {
            state = State.OUT_OF_MEMORY;
            return false;
        }
    }

    /** Deletes what dir holds, and dir itself unless keepDir. */
    static void clear(String dir, boolean keepDir) {
        File folder = new File(dir);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clear(file.getPath(), false);
                } else {
                    file.delete();
                }
            }
        }
        if (!keepDir) {
            folder.delete();
        }
    }
}
