/*
 * Hosts one chat conversation. onCreate builds the dependency component and reads the customer and
 * dialog ids that createIntent placed in the intent. It then creates the message presenter and the
 * reporting presenter, shows ChatFragment and starts a statistics timer. Public methods pass
 * message actions to chatPresenter, and gallery or camera images are decoded off the main thread
 * before they are sent. Permission results and activity results are dispatched by request code: 3
 * is the gallery result, 19 the camera result, and 17, 18 and 11 are permission results.
 */
package co.renrara.morkva.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.classmodel.gallery.Album;
import co.renrara.morkva.classmodel.gallery.Photo;
import co.renrara.morkva.utils.UtilsCamera;
import co.renrara.morkva.utils.UtilsDB;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.RestApiClient;
import unnamed.BaseActivity;
import unnamed.ChatFragment;
import unnamed.ChatVideoRequestFragment;
import unnamed.ChatDataSource;
import unnamed.ChatView;
import unnamed.ViewUtils3;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import timber.log.Timber;
import android.support.v7.app.AlertDialog;
import javax.inject.Provider;
import unnamed.ChatComponent;
import unnamed.ChatComponentImpl;
import unnamed.ChatModule;
import unnamed.ChatPresenterImpl;
import unnamed.ReasonReporter;
import unnamed.ChatMessagesView;
import unnamed.ValueListener;

public class ChatActivity extends BaseActivity implements ChatDataSource, Provider {


    /**
     * Built in initComponent before super.onCreate; get and getDiComponent return it.
     */
    private ChatComponent diComponent;
    /**
     * Receives every message action, from text and klip requests to loading history, plus the
     * open-chat cleanup in onDestroy.
     */
    private ChatMessagesView chatPresenter;
    /**
     * Sends the periodic message-count statistic and the report and unmatch requests.
     */
    private ValueListener statsPresenter;
    private String customerId;
    private String dialogId;
    private boolean isVisible = true;
    /**
     * Set through setInputView. Each hidePanel and showGallery call below dereferences it, so it
     * must be set first.
     */
    private ChatView inputView;
    /**
     * Null until queuePhotoSend stores a photo.
     */
    private String pendingPhotoPath;
    private Disposable timerSubscription;
    /**
     * The file path the camera writes to, read when the camera result arrives.
     */
    private String cameraImagePath;
    /**
     * True between onStop and the next onStart.
     */
    boolean isStopped = false;
    /**
     * The connection banner that showInternetError shows and hides.
     */
    private LinearLayout connectionLayout;

    @Override
    public Object get() {
        return getDiComponent();
    }

    /**
     * readIntentExtras reads both extras back; an extra that is missing becomes null.
     */
    public static Intent createIntent(Context context, String userId, String dialogId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("customer_id", userId);
        intent.putExtra("dialog_id", dialogId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adjust-resize shrinks the window above the soft keyboard instead of panning it, so the
        // input area stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Built before super.onCreate, so the component already exists while the base class's
        // onCreate runs.
        initComponent();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The activity can be recreated while the camera app is in front, so the pending photo
            // path is restored here for the code-19 result.
            cameraImagePath = savedInstanceState.getString("camera_image_path");
        }
        setContentView(R.layout.activity_chat);
        ViewUtils3.applyFonts(this);
        connectionLayout = findViewById(R.id.ll_connection);
        // Extras must be read before the presenters and the chat fragment are created, because
        // getDialogId and getCustomerId return these fields.
        readIntentExtras();
        initPresenters();
        showChatFragment();
        // The first statistics tick arrives one second after creation.
        startStatsTimer();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity find the camera's output file.
        outState.putString("camera_image_path", cameraImagePath);
    }

    private void readIntentExtras() {
        customerId = getIntent().getStringExtra("customer_id");
        dialogId = getIntent().getStringExtra("dialog_id");
        // Opening the chat clears this dialog's unread counters.
        UtilsDB.removeAllUnreadCounters(dialogId);
    }

    private void initPresenters() {
        // Both presenters receive this activity, which supplies the dialog and customer ids
        // through the getters below.
        chatPresenter = new ChatPresenterImpl(this);
        statsPresenter = new ReasonReporter(this);
    }

    private void showChatFragment() {
        // Added without a back stack entry, so navigateBack finishes the activity when this is the
        // only screen.
        showFragment(ChatFragment.newInstance());
    }

    private void initComponent() {
        diComponent = ChatComponentImpl.builder()
                .appComponent(getAppComponent())
                .chatModule(new ChatModule(this))
                .build();
    }

    @Override
    public String getDialogId() {
        return dialogId;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    public Customer getCustomer() {

        // Looked up in the local database on every call; the result is not cached.
        return UtilsDB.getCustomerById(getCustomerId());
    }

    @Override
    public Context getViewContext() {
        // The application context outlives this activity, so whoever holds it does not keep the
        // activity alive.
        return getApplicationContext();
    }

    @Override
    public RestApiClient getApiClient() {
        // presenter is inherited from the base activity and serves as this data source's API
        // client.
        return presenter;
    }

    public void sendTextMessage(String text) {
        chatPresenter.sendTextMessage(text);
    }

    public void sendKlipRequest(String body) {
        chatPresenter.sendKlipRequest(body);
    }

    public void sendImage(String imageFileName) {
        // Errors thrown by decodeImage reach onError, which only prints them, so a failed decode
        // sends nothing.
        Observable.just(imageFileName)
                .map(data -> decodeImage(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleDecodedImage((String) o);
                    }

                    public void handleDecodedImage(String encoded) {
                        // The presenter receives the decoded string, not the file name.
                        if (encoded != null) chatPresenter.sendImageFile(encoded);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Runs as soon as the subscription is made, so the panel hides before decoding finishes.
        inputView.hidePanel();
    }

    private String decodeImage(String imageFileName) throws Exception {
        // The checked exception is allowed because RxJava's map function may throw; it then
        // travels to onError.
        return UtilsCamera.decodeAndReturnBitmap(imageFileName, this);
    }

    public void addMessage(MyMessage message) {
        chatPresenter.addMessage(message);
    }

    public void deleteMessage(MyMessage message) {
        // Runs the delete inside a Realm transaction on the instance from UtilsDB.getNewInstance;
        // executeTransaction cancels the transaction if the body throws.
        UtilsDB.getNewInstance().executeTransaction(realm -> deleteMessage(message, realm));
    }

    private static void deleteMessage(MyMessage message,Realm realm){
        // Deletes every row whose _id equals the message id, so duplicates go too; when no row
        // matches, nothing happens.
        realm.where(MyMessage.class).equalTo("_id", message.getId()).findAll().deleteAllFromRealm();
    }

    public void loadMessages() {
        chatPresenter.loadMessages();
    }

    public void loadOlderMessages(int messageCount) {
        chatPresenter.loadOlderMessages(messageCount);
    }

    /**
     * Shows the input view's gallery when read-storage permission is held; otherwise it asks
     * for that permission.
     */
    public void showGallery() {
        if (hasReadStoragePermission()) {
            inputView.showGallery();
        } else {
            requestReadStoragePermission();
        }
    }

    public void onCameraClick() {
        // Without permission, the camera opens only later, from the code-18 permission result, and
        // only on a grant.
        if (hasCameraPermission()) {
            openCamera();
        } else {
            requestCameraPermission();
        }
    }

    public void openGallery() {
        // Code 3 leads to the gallery branch of onActivityResult, which reads an "image_data"
        // extra.
        AnalyticsHelper.imageChooserOpenLibrary();
        startActivityForResult(GalleryActivity.newIntent(this), 3);
    }

    public void reportUser(int reason) {
        statsPresenter.report(reason);
    }

    public void unmatchUser(int reason) {
        AnalyticsHelper.unmatchUser();
        // Unlike reportUser, this also records an analytics event and asks the reporter to block
        // as well as report.
        statsPresenter.reportAndBlock(reason);
    }

    /**
     * A klip reply that fails to play is most often a dropped connection: the banner says so.
     */
    public void onVideoReplyError() {
        showInternetError();
    }

    public void setInputView(ChatView view) {
        inputView = view;
    }


    public List<Photo> getGalleryPhotos() {
        // Runs one MediaStore query for the album list plus one per album, all on the calling
        // thread.
        return loadAlbums(ChatActivity.this);
    }

    public void queuePhotoSend(String photo) {
        // Stored so the code-11 permission result can open the same photo after a grant.
        pendingPhotoPath = photo;
        hideKeyboardOnUiThread();
        // Posted to the calling thread's looper and run 300 ms after the keyboard hide is
        // requested.
        new Handler().postDelayed(() -> openPhoto(photo), 300);

    }

    private void openPhoto(String imageData) {

        // The video request screen needs both the camera and the microphone. Without them, the
        // request uses code 11, handled in onRequestPermissionsResult.
        if (hasCameraAndMicPermissions(this)) {
            // Put on the back stack, so navigateBack returns to the chat.
            showFragmentWithBackStack(ChatVideoRequestFragment.newInstance(imageData));
        } else {
            requestCameraAndMicPermissions(11);
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // commit throws IllegalStateException once the activity's state has been saved. The
        // fragment is then not shown and is left in pendingFragment with commitFailed set.
        try {
            commitFailed = false;
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.chat_container, fragment, fragment.getClass().getSimpleName())
                    .commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            commitFailed = true;
            pendingFragment = fragment;
        }
        // The keyboard is hidden whether or not the commit succeeded.
        super.hideKeyboardOnUiThread();
    }

    @Override
    public void showFragmentWithBackStack(Fragment fragment) {
        // Same failure handling as showFragment; addToBackStack(null) adds an unnamed entry that
        // navigateBack pops.
        try {
            commitFailed = false;
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.chat_container, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack((String) null)
                    .commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            commitFailed = true;
            pendingFragment = fragment;
        }
        super.hideKeyboardOnUiThread();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = allPermissionsGranted(grantResults);

        // Refused permissions are tracked for every request code, including codes not handled
        // below.
        trackRefusedPermissions(permissions, grantResults);

        AlertDialog.Builder alertDialogBuilder;

        switch (requestCode) {
            // Code 17 shows the gallery only after a grant; a refusal is recorded for analytics.
            case 17:

                if (isGranted) {
                    inputView.showGallery();
                } else {
                    AnalyticsHelper.imageChooserPermissionDenied();
                }

                break;

            case 11:
                if (isGranted) {
                    try {
                        // The try block covers only the scheduling. A failed transaction inside
                        // the runnable is caught by showFragmentWithBackStack.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When no photo was queued, nothing opens.
                                if (pendingPhotoPath != null) {
                                    showFragmentWithBackStack(ChatVideoRequestFragment.newInstance(pendingPhotoPath));
                                }
                            }
                        }, 500);

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                } else {
                    // On refusal, a dialog offers to ask again with code 11; choosing deny only
                    // closes the dialog.
                    alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder
                            .setTitle(ViewUtils3.getString(R.string.alert, null))
                            .setMessage(ViewUtils3.getString(R.string.force_permissions_camera_request_text, null))
                            .setPositiveButton(ViewUtils3.getString(R.string.permission_allow, null), (dialogInterface, i) -> onAllowPermission(dialogInterface, i))
                            .setNegativeButton(ViewUtils3.getString(R.string.permission_deny, null), (dialog, which) -> onDenyPermission(dialog, which))
                            .show();
                }

                break;

            case 18:

                // On code 18, a refusal does nothing further.
                if (isGranted) {
                    openCamera();
                }

                break;
        }


    }


    private static void onDenyPermission(DialogInterface dialog, int which) {

    }



    private void onAllowPermission(DialogInterface dialog, int which) {
        // Asks again with code 11, so a grant comes back to the case-11 branch.
        requestCameraAndMicPermissions(11);
    }


    @Override
    public void navigateBack() {
        // With no entries, only the chat fragment is showing, so back leaves the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public ChatComponent getDiComponent() {
        return diComponent;
    }

    @Override
    public void onDestroy() {
        stopStatsTimer();
        Timber.d("onDestroy");
        chatPresenter.clearOpenChat();
        super.onDestroy();
    }

    public void startStatsTimer() {
        // interval(1, 60, SECONDS) fires after 1 s and then every 60 s, for example at 1 s, 61 s
        // and 121 s. interval emits on its own computation scheduler, so subscribeOn does not move
        // it; observeOn runs sendStatistics on an IO thread.
        timerSubscription = Observable.interval(1L, 60L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(interval -> sendStatistics(interval), error -> logError(error));
    }

    /**
     * An empty handler still stops RxJava from raising OnErrorNotImplementedException. An
     * exception in sendStatistics ends the timer for good.
     */
    private static void logError(Throwable error) throws Exception {

    }

    private void sendStatistics(Long interval) throws Exception {
        // The tick number is ignored; each tick reads the dialog's current send statistic from
        // UtilsDB on the IO thread.
        statsPresenter.sendMessageCount(UtilsDB.getSendStat(getDialogId()));
    }

    public void stopStatsTimer() {
        // timerSubscription is set in onCreate, so this must not run before it.
        timerSubscription.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult");


        // Code 3 comes from the gallery: resultCode is not checked, only that an "image_data"
        // extra is present.
        if (requestCode == 3) {
            if (data != null) {
                String photoUri = data.getStringExtra("image_data");
                if (photoUri != null) {
                    AnalyticsHelper.sendImageFromLibraryChat();
                    sendImage(photoUri);
                }
            }
        }

        // Code 19 comes from the camera. EXTRA_OUTPUT makes the camera write to the file instead
        // of returning data, so the photo is read from cameraImagePath.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            inputView.hidePanel();
            AnalyticsHelper.sendImageFromCameraChat();
            sendImage(cameraImagePath);

        }


    }

    private void openCamera() {
        AnalyticsHelper.imageChooserOptionCamera();
        AnalyticsHelper.takeImageFromCameraChat();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Timber.e(ex, "Could not create image file");
                Toast.makeText(this, "Could not create image file", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "co.renrara.morkva.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Code 19 leads to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 19);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Set before the camera starts, so onSaveInstanceState and onActivityResult both see it.
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    public ArrayList<Photo> loadAlbums(Context context) {
        Cursor cursor;
        ArrayList<Photo> photos = new ArrayList<>();
        // this is the list that is returned and contains all found list items


        Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Columns 1 and 2 of this projection are the bucket id and bucket name, which the GROUP BY
        // below refers to.
        String[] projection = {MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATA
        };

        // make the query to the content-resolver
        cursor = context.getContentResolver().query(
                media, // the main uri
                projection, // get the bucket id, bucket name, date and data
                "1) GROUP BY 1,(2", // the bucket id group
                null, // no selection arguments
                "MAX(datetaken) DESC" // order
        );


        // An empty result leaves the list empty; the cursor is still closed below.
        if (cursor.moveToFirst()) {

            // okay, we found images

            // get  the column indices which we will use the next part to build

            // an object and then pass it to the list

            int bucketColumn = cursor.getColumnIndex(

                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

            int bucketIdColumn = cursor.getColumnIndex(

                    MediaStore.Images.ImageColumns.BUCKET_ID);

            Album albmum = null;

            do {
                // awesome, so now we got the id, name and date of that bucket,lets
                // make an object which will contain all":
                albmum = new Album();
                // and set the properties of the bucket:
                String bucketTitle = cursor.getString(bucketColumn);
                String bucketId = cursor.getString(bucketIdColumn);
                albmum.setId(bucketId);
                albmum.setName(bucketTitle);

                // and push its photos to the list:
                photos.addAll(loadPhotos(this, albmum));

            } while(cursor.moveToNext());
        }



        cursor.close();
        return photos;

    }

    public ArrayList<Photo>  loadPhotos(Context context, Album album) {
        ArrayList<Photo> photos;
        Uri images;
        Cursor cursor;
        ImageView imageView = findViewById(R.id.iv_image);
        // list items
        String[] projection = {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
        };
        // The content Uri
        images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Make the query.
        cursor=context.getContentResolver().query(images, // Uri

                projection, // Projection
                MediaStore.Images.Media.BUCKET_ID + " = ?", // Selection

                new String[] {album.getId()}, // Selection args.

                MediaStore.Images.Media.DATE_TAKEN + " DESC" // Sort order.

        );
        // Sized to the row count, so adding every row needs no growth.
        photos = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
            // whereas getColumnIndex in loadAlbums returns -1.
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            Photo photo;



            do {
                photo = new Photo();

                // Get the field values
                String name = cursor.getString(nameColumn);

                String data = cursor.getString(dataColumn);

                // DATE_TAKEN holds milliseconds since the epoch; the value is kept as the string
                // the cursor returns.
                String timestamp = cursor.getString(dateColumn);

                photo.setName(name);

                photo.setData(data);

                photo.setTimestamp(timestamp);

                photos.add(photo);



            } while (cursor.moveToNext());
        }
        cursor.close();
        return photos;
    }

    @Override
    public void hideKeyboardOnUiThread(){
        super.hideKeyboardOnUiThread();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
        Timber.d("activity status onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        Timber.d("activity status onStop");
    }

    @Override
    public void showInternetError() {
        // Calls made while the banner is up neither show it again nor restart the delay: calls at
        // 0 s and 3 s both end with it hidden at 5 s.
        if (connectionLayout.getVisibility() != View.VISIBLE) {
            connectionLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideConnectionBanner, 5000);

        }
    }

    public void hideConnectionBanner() {
        // GONE removes the banner from layout, so the chat takes back its space.
        connectionLayout.setVisibility(View.GONE);
    }
}
