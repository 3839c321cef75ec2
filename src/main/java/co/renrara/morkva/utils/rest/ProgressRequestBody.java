package co.renrara.morkva.utils.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {

        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();

    }

    private File mFile;
    private UploadCallbacks mListener;
    private String mPath;

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private MediaType mediaType = MediaType.parse("image/*");

    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        this.mFile = file;
        this.mListener = listener;
    }


    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());

            int percentage = 0;
            while ((read = in.read(buffer)) != -1) {

                // update progress on UI thread
                int currentPro = (int) (100 * uploaded / fileLength);
                // A report is posted only when progress moves at least two points past the last
                // one. For a 1000-byte file, 20 bytes sent gives 2, which is posted, and the next
                // report needs 4. Progress counts only the bytes written before this chunk, so
                // this loop never posts 100.
                if (currentPro > (percentage+1)) {
                    percentage = currentPro;

                    ProgressUpdater progressUpdater = new ProgressUpdater(uploaded, fileLength);
                    handler.post(progressUpdater);
                }

                uploaded += read;
                sink.write(buffer, 0, read);

            }
        } finally {
            // Closing in finally releases the file stream even when a sink write throws.
            in.close();
        }
    }

    /**
     * Holds a copy of the uploaded and total counts, so the posted callback reports the values
     * from when it was queued.
     */
    class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            mListener.onProgressUpdate((int)(100 * mUploaded / mTotal));
        }

    }
}
