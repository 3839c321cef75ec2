/*
 * Lets the user pick an image, either from device albums read through MediaStore or from a new
 * camera photo, and returns the image's file path in an image_data extra with RESULT_OK. The
 * gallery dependency component is built before super.onCreate and handed out through getComponent
 * and the Provider get method. Injection then supplies galleryNavigator, which opens the albums
 * screen. Screens report the selection through setImageData, which slides a done bar in or out,
 * and tapping that bar finishes with the chosen path. For the camera, createImageFile records the
 * target file in cameraImagePath, which is kept across recreation and becomes the result when the
 * camera returns.
 */
package co.renrara.morkva.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.gallery.Album;
import co.renrara.morkva.classmodel.gallery.Photo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AlbumsFragment;
import unnamed.BaseActivity;
import unnamed.GalleryComponentImpl;
import unnamed.GalleryInjector;
import unnamed.GalleryModule;
import unnamed.GalleryNavigator;
import timber.log.Timber;
import javax.inject.Provider;
import unnamed.ViewUtils3;

public class GalleryActivity extends BaseActivity implements Provider {
    public GalleryNavigator galleryNavigator;
    private GalleryInjector component;
    /**
     * Path of the picked image; null means nothing is picked and the done bar is hidden or sliding
     * out.
     */
    private String imageData = null;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private ArrayList<Album> albums = new ArrayList<>();
    private LinearLayout doneLayout;
    /**
     * Path of the file handed to the camera; set by createImageFile and kept in the saved instance
     * state.
     */
    private String cameraImagePath;

    @Override
    public Object get() {
        return getComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, GalleryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the component already exists while saved fragments are
        // being recreated there.
        initComponent();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera file path in case the activity was recreated while the camera
            // app was in front.
            cameraImagePath = savedInstanceState.getString("camera_image_path");
        }
        setContentView(R.layout.activity_gallery);
        ViewUtils3.setupRootView(this);
        // Injection fills galleryNavigator, which is used on the next line.
        getComponent().inject(this);
        galleryNavigator.openGalleryAlbums();
        imageData = null;
        setupDoneBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", cameraImagePath);
    }

    private void initComponent() {
        component = GalleryComponentImpl.builder()
                .appComponent(getAppComponent())
                .module(new GalleryModule(this))
                .build();
    }

    @Override
    public void showFragment(Fragment fragment) {
        try {
            // commit throws IllegalStateException once the state has been saved. The fragment is
            // then kept in pendingFragment with commitFailed set, instead of the exception
            // escaping.
            commitFailed = false;
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gallery_container, fragment, fragment.getClass().getSimpleName())
                    .commit();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            commitFailed = true;
            pendingFragment = fragment;
        }
        hideKeyboardOnUiThread();
    }

    @Override
    public void showFragmentWithBackStack(Fragment fragment) {
        try {
            commitFailed = false;
            // Works the same as showFragment, except that the replacement is added to the back
            // stack, so Back returns to the previous screen.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gallery_container, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            commitFailed = true;
            pendingFragment = fragment;
        }
        hideKeyboardOnUiThread();
    }

    public ArrayList<Album> loadAlbums() {
        ArrayList<Album> albums = new ArrayList<>();
        Album album;
        final String[] projection = {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA};
        // The provider places the selection inside parentheses in its WHERE clause, so this text
        // becomes WHERE (1) GROUP BY 1,(2). That gives one row per pair of the first two projected
        // columns, the bucket id and the bucket name. Ordering by MAX(datetaken) DESC lists the
        // album with the newest photo first.
        final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "1) GROUP BY 1,(2", null, "MAX(datetaken) DESC");
        // With no images, moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            int bucketDisplayIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            do {
                album = new Album();
                String bucket = cursor.getString(bucketIdIndex);
                String display = cursor.getString(bucketDisplayIndex);
                album.setId(bucket);
                album.setName(display);
                // Each album runs its own photo query, so every album's full photo list is read up
                // front.
                loadPhotos(album);
                albums.add(album);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return albums;
    }

    public Album loadPhotos(Album album) {
        ImageView mIvPreview = (ImageView) findViewById(R.id.iv_image);
        final String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN};
        final String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        final String[] selectionArgs = {album.getId()};
        // Photos are ordered newest first by the date they were taken.
        final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        ArrayList<Photo> photos = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            final int contentUrlIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            final int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            final int nameIndexr = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            do {
                Photo photo = new Photo();
                String name = cursor.getString(nameIndex);
                String details = cursor.getString(contentUrlIndex);
                String date = cursor.getString(nameIndexr);
                photo.setName(name);
                photo.setData(details);
                photo.setTimestamp(date);
                photos.add(photo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        album.setPhotos(photos);
        return album;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean ok = allPermissionsGranted(grantResults);

        // For request code 17, a grant reloads the albums into the albums screen, but only if that
        // screen is found by its tag and is visible; a refusal is reported to analytics.
        if (requestCode == 17) {
            if (ok) {
                AlbumsFragment albumsFragment;
                albumsFragment = ((AlbumsFragment) getSupportFragmentManager().findFragmentByTag(AlbumsFragment.class.getSimpleName()));
                if (albumsFragment != null) {
                    if (albumsFragment.isVisible()) {
                        albumsFragment.showAlbums(loadAlbums());
                    }
                }
            } else {
                AnalyticsHelper.imageChooserPermissionDenied();
            }
        }
        // For request code 18, a grant goes straight on to takePhoto, and a refusal does nothing.
        if (requestCode == 18) {
            if (ok) {
                takePhoto();
            }
        }

    }

    public GalleryInjector getComponent() {
        return component;
    }

    public void setImageData(String imageData) {
        // The bar slides in only when the selection goes from none to an image; switching from one
        // image to another just replaces the path. Passing null always starts the slide-out, even
        // when nothing was picked.
        if (this.imageData == null && imageData != null) {
            Timber.d("imageData == null&&data!=null");
            doneLayout.setVisibility(View.VISIBLE);
            slideInAnimator.start();
        }
        if (imageData == null) {
            slideOutAnimator.start();
        }
        this.imageData = imageData;
    }

    private void setupDoneBar() {
        doneLayout = (LinearLayout) findViewById(R.id.ll_done);
        // translationY moves the bar 500 pixels below its resting place, and the two animators run
        // this move in opposite directions.
        slideOutAnimator = ObjectAnimator.ofFloat(doneLayout, "translationY", 0, 500);
        slideInAnimator = ObjectAnimator.ofFloat(doneLayout, "translationY", 500, 0);
        doneLayout.setOnClickListener(GalleryActivity.this::onDoneClick);
    }

    private void onDoneClick(View view) {
        finishWithImage();
    }

    private void finishWithImage() {
        // Without a picked image nothing happens, so the done bar stays inert until setImageData
        // receives a path.
        if (imageData != null) {
            Timber.d("image data = %s", imageData);
            Intent intent = new Intent();
            intent.putExtra("image_data", imageData);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 19 is the request code that takePhoto uses to start the camera; on success, the file the
        // camera wrote becomes the result, and a cancel leaves this activity open.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            imageData = cameraImagePath;
            finishWithImage();
        }
    }

    public void openCamera() {
        // Without the permission, this only asks for it, and takePhoto does not run now.
        if (hasCameraPermission()) {
            takePhoto();
        } else {
            requestCameraPermission();
        }
    }

    private void takePhoto() {
        AnalyticsHelper.imageChooserGalleryOptionCamera();

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is started only if an app handles ACTION_IMAGE_CAPTURE and the file was
        // created. Otherwise the camera is not started.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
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
                // The authority must match a FileProvider declared for this app, or getUriForFile
                // throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "co.renrara.morkva.provider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The camera's result arrives in onActivityResult under request code 19.
                startActivityForResult(cameraIntent, 19);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a generated part between the prefix and the suffix, so names stay
        // unique even within the same second.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored before returning, so that onActivityResult can read the path after the camera has
        // written the photo.
        cameraImagePath = image.getAbsolutePath();
        return image;
    }
}
