/*
 * Runs video uploads from a started service, which is a foreground service on Android 8.0 and
 * later. onCreate prepares the notification, loads the FFmpeg binary and creates the REST client.
 * Each onStartCommand copies the intent's extras into fields, then starts either a profile upload
 * (uploadVideo) or a chat reply upload (uploadChatVideo). Both paths add their subscriptions to
 * the shared uploadSubscription container, which a stop intent disposes. The profile path reports
 * its outcome by broadcast. The chat path writes the message status to the local database and, on
 * success, sends the message through messageRepository.
 */
package co.renrara.morkva.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.classmodel.response.ResponseFile;
import co.renrara.morkva.classmodel.response.ResponseNewVideo;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsAdditional;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsFilter;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.RestApiClient;
import unnamed.CustomerSubscriber;
import unnamed.RetryWithDelay;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import android.support.v4.app.NotificationCompat;
import unnamed.FirebaseChatManager;

/**
 * Foreground service that uploads the recorded videos it is handed. A "co.renrara.morkva.profile"
 * intent uploads it through uploadKlip, and a "co.renrara.morkva.chat" intent posts it as a chat
 * reply. The outcome goes out as a "co.renrara.morkva.complete" or "co.renrara.morkva.error"
 * broadcast, and errors carry a "reason" extra.
 */
public class VideoUploadService extends Service {

    /**
     * Created once in onCreate by createUploader and shared by every upload.
     */
    RestApiClient uploadApi;
    /**
     * Taken from the App's network manager in onCreate; it allocates chat message ids and sends
     * finished messages.
     */
    FirebaseChatManager messageRepository;
    /**
     * The latest profile request; onUploadError copies its extras into the failure broadcast.
     */
    private Intent requestIntent;

    /**
     * uploadVideo reads these each time it builds an upload call, so a call uses the values of the
     * latest start before it.
     */
    String authToken;
    String customerId;
    String videoPath;
    String template;
    String questionId;
    String language;
    String source;
    private String filter = UtilsFilter.Filter.none.name();
    /**
     * Holds every running upload; a stop intent disposes it, and the next profile or chat start
     * replaces it.
     */
    CompositeDisposable uploadSubscription;
    /**
     * Set in onCreate even when loading the binary fails, so cancelUpload can always query it.
     */
    FFmpeg ffmpeg;
    /**
     * The message a chat reply answers, loaded by id from the local database; its chat id and id
     * become the new message's chat and parent.
     */
    private MyMessage pendingMessage;
    private String messageId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android 8.0 no channel is created and startForeground is not called, so the
        // service runs as an ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "my_channel_02";
            String CHANNEL_NAME = "Video Upload";

            NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists does not add a second channel, so
            // a repeated onCreate is harmless here.
            manager.createNotificationChannel(chan);
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher_app);


            Notification notification = new NotificationCompat.
                    Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("")
                    .setSmallIcon(R.drawable.vector_klip_new_logo)
                    .setLargeIcon(icon)
                    .setVibrate(new long[]{0})
                    .build();

            // Promotes the service to the foreground with notification id 2 before any upload
            // begins.
            startForeground(2, notification);
        }
        initFfmpeg();
        uploadApi = createUploader(this);
        // The cast requires the application object to be an App.
        messageRepository = ((App) getApplicationContext()).getNetworkManager();


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers drive the service only through start intents.
        return null;
    }

    /**
     * Each extra overwrites its field only when present, so a value from an earlier start on this
     * instance survives a later intent that omits it. A profile intent adds its upload to those
     * running (three questions send three). Every path returns START_NOT_STICKY, so the system does not
     * recreate the service after its process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A stop intent cancels running uploads and FFmpeg work before stopping the service;
            // its extras are ignored.
            if (intent.getAction() != null && intent.getAction().equals("co.renrara.morkva.stop")) {
                cancelUpload();
                stopSelf();
                return START_NOT_STICKY;
            }
            if (intent.getAction() != null && intent.getAction().equals("co.renrara.morkva.profile")) {
                requestIntent = intent;
                Bundle bundle = intent.getExtras();
                // getExtras returns null when an intent has no extras, so a profile or chat intent
                // must carry at least one.
                if (bundle.getString("video_url") != null) {
                    videoPath = bundle.getString("video_url");
                }
                if (bundle.getString("question_id") != null) {
                    questionId = bundle.getString("question_id");
                }
                if (bundle.getString("language") != null) {
                    language = bundle.getString("language");
                }
                if (bundle.getString("auth") != null) {
                    authToken = bundle.getString("auth");
                }
                if (bundle.getString("customer_id") != null) {
                    customerId = bundle.getString("customer_id");
                }
                if (bundle.getString("source") != null) {
                    source = bundle.getString("source");
                }
                if (bundle.getString("template") != null) {
                    template = bundle.getString("template");
                }
                if (bundle.getString("filter") != null) {
                    filter = bundle.getString("filter");
                }

                // A container disposed by a stop or a failure is replaced; a running one keeps its
                // uploads.
                if (uploadSubscription == null || uploadSubscription.isDisposed()) {
                    uploadSubscription = new CompositeDisposable();
                }
                // With no path from this intent or an earlier one, no upload starts and the
                // service keeps running.
                if (videoPath != null) {
                    uploadVideo();
                }
            }
            if (intent.getAction() != null && intent.getAction().equals("co.renrara.morkva.chat")) {
                Bundle bundle = intent.getExtras();
                if (bundle.getString("video_url") != null) {
                    videoPath = bundle.getString("video_url");
                }
                if (bundle.getString("message_id") != null) {
                    messageId = bundle.getString("message_id");
                    // The lookup runs here, before uploadChatVideo dereferences pendingMessage to
                    // build the reply.
                    pendingMessage = UtilsDB.getMyMessageById(messageId);
                }
                if (uploadSubscription == null || uploadSubscription.isDisposed()) {
                    uploadSubscription = new CompositeDisposable();
                }
                // Unlike the profile branch there is no null check here; uploadChatVideo itself
                // does nothing when videoPath is null.
                uploadChatVideo();

            }
        }
        return START_NOT_STICKY;
    }

    private void initFfmpeg() {
        ffmpeg = FFmpeg.getInstance(this);
        try {
            // The handler is called back asynchronously, and only success is logged; uploads do
            // not wait for it.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    Timber.d("");
                }

            });

        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }
    }

    private void uploadVideo() {
        Timber.d("uploadFile");
        // File.length returns 0 for a missing file, so a wrong path still passes the size check
        // below.
        File file = new File(videoPath);
        // The request this upload serves, for its failure broadcast (another may have come since).
        final Intent request = requestIntent;
        // 52428800 bytes is 50 × 1024 × 1024, so a file of 50 MiB or more is rejected before any
        // network work.
        if (file.length() < 52428800L) {
            // The current field values are passed as arguments, so a later start that replaces the
            // fields does not change this call.
            uploadSubscription.add(uploadApi.uploadKlip(authToken, customerId, videoPath, template, questionId, source)
                    .subscribeWith(new CustomerSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleUploadResult((ResponseNewVideo) o);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            Timber.d("uploadFile onComplete");
                        }

                        // The success broadcast carries no extras. The service stops after sending
                        // it unless other uploads are still running.
                        public void handleUploadResult(ResponseNewVideo resObj) {
                            super.onNext(resObj);
                            Timber.d("uploadFile onNext");
                            // The uploaded copy can now be shared.
                            Preferences.setShareCreated(true);
                            Intent broadcast = new Intent("co.renrara.morkva.complete");
                            sendBroadcast(broadcast);
                            // delete removes this subscriber from the container without disposing
                            // it, so size counts the uploads still running. With three uploads
                            // added, the first two successes leave sizes 2 and 1, and only the
                            // third reaches 0.
                            uploadSubscription.delete(this);
                            if (uploadSubscription.size() == 0) {
                                stopSelf();
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // Puts back the request captured when this upload began, because
                            // onUploadError reads the field rather than a parameter.
                            requestIntent = request;
                            onUploadError(throwable);
                            stopSelf();

                        }
                    }));
        } else {
            // Rejected before any subscription is added, so the container is left as it was.
            Intent broadcast = new Intent("co.renrara.morkva.error");
            broadcast.putExtra("reason", "too_large_video");
            sendBroadcast(broadcast);
            stopSelf();
        }
    }

    /**
     * Flow: write a thumbnail, store a local message with DOWNLOADING status and local paths,
     * upload the video, then upload the thumbnail. Only after both uploads succeed are the paths
     * swapped for URLs, the message marked DELIVERED and sent. The thumbnail upload starts only
     * after the video URL is known, because the sent message needs both URLs. A failed upload
     * marks the message NOT_DELIVERED.
     */
    private void uploadChatVideo() {

        // When videoPath is null, no message is stored, no broadcast is sent and the service is
        // not stopped.
        if (videoPath != null) {
            File file = new File(videoPath);
            if (file.length() < 52428800L) {

                // MINI_KIND asks for the larger of MediaStore's two thumbnail kinds. On a null
                // result the file below is created empty, and the thumbnail upload sends that
                // empty file.
                Bitmap bitmap = UtilsAdditional.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);

                // A separate file name in the cache directory for each chat upload.
                final File thumbnailFile = new File(getCacheDir(), "mythumbnail_" + System.nanoTime() + ".png");

                try {
                    FileOutputStream fos = new FileOutputStream(thumbnailFile);
                    if (bitmap != null) {
                        // PNG is lossless, so Bitmap.compress ignores the quality value 85.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                    }
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                }

                //create message
                final MyMessage parentMessage = pendingMessage;
                MyMessage message = new MyMessage();
                // The id is assigned before the message is stored, so the local record and the
                // message sent later share it.
                message.setId(messageRepository.pushNewMessageId(pendingMessage.getChatId()));
                message.setParentId(pendingMessage.getId());
                message.setChatId(pendingMessage.getChatId());
                message.setOverlayText(pendingMessage.getOverlayText());
                message.setBody("a?|$$video_request$$|?a");
                message.setSenderId(UtilsDB.getMyCustomer().getId());
                // Statuses are stored as enum ordinals, so reordering Consts.MessageStatus would
                // change the meaning of saved values.
                message.setStatusId(Consts.MessageStatus.DOWNLOADING.ordinal());
                message.setType("klip");
                message.setDataSource(videoPath);
                message.setImage(thumbnailFile.getAbsolutePath());
                message.setTimestamp(Calendar.getInstance().getTimeInMillis());

                // Stored once here. Each error path stores the same object again with
                // NOT_DELIVERED, while the success path only sends it.
                UtilsDB.addMessage(message);


                //send new video
                uploadSubscription.add(uploadApi.saveFile(file)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelay(50, 10, TimeUnit.SECONDS))
                        .subscribeWith(new CustomerSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVideoUploaded((ResponseFile) o);
                    }



                    public void handleVideoUploaded(ResponseFile result) {
                        // Final so the nested thumbnail callback can set it as the data source.
                        final String videoUrl = result.getUrl();

                        // Added to the same container, so a stop intent during this phase also
                        // cancels the thumbnail upload.
                        uploadSubscription.add(uploadApi.saveFile(thumbnailFile)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .retryWhen(new RetryWithDelay(20, 10, TimeUnit.SECONDS))
                                .subscribeWith(new CustomerSubscriber() {

                            @Override
                            public void onNext(Object o) {
                                handleThumbnailUploaded((ResponseFile) o);
                            }

                            public void handleThumbnailUploaded(ResponseFile response) {
                                super.onNext(response);

                                String thumbnailUrl = response.getUrl();
                                // The sent object is this same message, so the URLs must replace
                                // the local paths before sendMessage.
                                message.setImage(thumbnailUrl);
                                message.setDataSource(videoUrl);
                                message.setStatusId(Consts.MessageStatus.DELIVERED.ordinal());


                                // The chat and parent ids come from the captured parent and match
                                // the values set when the message was built.
                                messageRepository.sendMessage(message, parentMessage.getChatId(), parentMessage.getId());


                                // The service stops once both uploads succeed and the message
                                // is sent, or once either upload fails.
                                stopSelf();

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e("photo file uploading error received: %s", e.toString());
                                super.onError(e);
                                e.printStackTrace();
                                // The video URL is dropped here: the stored message keeps its
                                // local paths, and only its status changes.
                                message.setStatusId(Consts.MessageStatus.NOT_DELIVERED.ordinal());
                                UtilsDB.addMessage(message);
                                stopSelf();

                            }
                        }));


                    }


                    @Override
                    public void onError(Throwable e) {
                        Timber.e("video file uploading error received: %s", e.toString());
                        super.onError(e);
                        e.printStackTrace();
                        // Here the video itself failed, so the thumbnail upload never starts.
                        message.setStatusId(Consts.MessageStatus.NOT_DELIVERED.ordinal());
                        UtilsDB.addMessage(message);
                        stopSelf();

                    }

                }));
            } else {
                Intent broadcast = new Intent("co.renrara.morkva.error");
                broadcast.putExtra("reason", "too_large_video");
                sendBroadcast(broadcast);
                stopSelf();
            }
        }
    }

    /**
     * Shared failure path for profile uploads: broadcast "fail_to_upload_video", then stop; the
     * other uploads go on.
     */
    private void onUploadError(Throwable throwable) {
        Timber.d("uploadFile  error");
        if (throwable != null) {
            throwable.printStackTrace();
        }
        Intent broadcast = new Intent("co.renrara.morkva.error");
        broadcast.putExtra("reason", "fail_to_upload_video");
        // putExtras(Intent) copies every extra of the request, such as video_url and question_id,
        // so a receiver can tell which upload failed. requestIntent must not be null; a profile
        // upload starts only after onStartCommand has set it.
        broadcast.putExtras(requestIntent);
        // Limits delivery to receivers inside this app.
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
        // The caller in uploadVideo calls stopSelf again afterwards; the repeated call has no
        // further effect.
        stopSelf();
    }

    /**
     * Called once from onCreate. It is package-private and not final, so a subclass can return a
     * different client.
     */
    RestApiClient createUploader(Context ctx) {
        return new RestApiClient(ctx);
    }

    private void cancelUpload() {
        // Disposing cancels every upload in the container and marks it disposed, so the next start
        // builds a new one.
        if (uploadSubscription != null && !uploadSubscription.isDisposed()) {
            uploadSubscription.dispose();
        }
        // ffmpeg needs no null check because onCreate, which sets it, always runs before any start
        // intent is delivered.
        if (ffmpeg.isFFmpegCommandRunning()) {
            ffmpeg.killRunningProcesses();
        }
    }
}
