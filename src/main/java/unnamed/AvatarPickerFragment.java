/*
 * Lets the user choose an avatar image from one of three sources: a frame from a recorded video, a
 * new camera photo, or a gallery image. Each tab click sets sourceMode and calls showMode.
 * showMode switches the indicator views and then either shows the preview thumbnail or launches
 * the camera or gallery activity. onActivityResult stores the chosen image's path in avatarPath.
 * The video frame is written as a PNG to a cache file, and its path is kept in cachedPath so the
 * preview tab can reuse it. onContinueClick uploads whatever avatarPath holds at that moment and
 * then moves to the main screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsAdditional;
import co.renrara.morkva.utils.UtilsDB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import timber.log.Timber;
import io.reactivex.Observable;
import com.bumptech.glide.Glide;

import io.realm.RealmResults;

public class AvatarPickerFragment extends BaseFragment {


    /**
     * These are the request codes passed to startActivityForResult and matched in
     * onActivityResult; ACTION_GALLERY is also the code checked in onRequestPermissionsResult.
     */
    private static final int ACTION_CAMERA = 19;
    private static final int ACTION_GALLERY = 20;
    GalleryPickerBaseBinding binding;
    RecordingNavigator navigator;
    String avatarPath;
    Bitmap thumbnail;
    /**
     * Starts as KLIP_PREVIEW and is changed only by the three tab click handlers; onContinueClick
     * reads it to decide whether storage permission must be requested before uploading.
     */
    int sourceMode = AvatarSource.KLIP_PREVIEW.ordinal();
    /**
     * Path of the PNG written by saveThumbnailToCache; it stays null until the first write
     * succeeds, so showPreview can set avatarPath to null.
     */
    String cachedPath;
    /**
     * Absolute path of the file the camera app writes into; createImageFile sets it,
     * onSaveInstanceState saves it and onCreateView restores it, so onActivityResult can still
     * find it after the fragment is recreated.
     */
    String capturePath;
    /**
     * The order of these constants matters, because showMode switches on the literal ordinals 0, 1
     * and 2.
     */
    enum AvatarSource {
        KLIP_PREVIEW, CAMERA, GALLERY
    }

    /**
     * No "video_data" argument is stored, so onActivityCreated falls back to preparing.mp4 in the
     * cache directory.
     */
    public static AvatarPickerFragment newInstance() {
        Bundle args = new Bundle();
        AvatarPickerFragment fragment = new AvatarPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The video stored under "video_data" supplies the frame used as the preview avatar.
     */
    public static AvatarPickerFragment newInstanceWithVideo(String videoPath) {
        Bundle args = new Bundle();
        AvatarPickerFragment fragment = new AvatarPickerFragment();
        args.putString("video_data", videoPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The navigator is injected only when the host is MainActivity; under any other host it
        // stays null.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the camera output path, which is needed when the camera result arrives after
        // the fragment was recreated.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("camera_image_path");
        }
        ViewDataBinding view = DataBindingUtil.inflate(inflater, R.layout.fragment_avatar_pager, container, false);
        ViewUtils3.prepareView(container);
        binding = (GalleryPickerBaseBinding) view;
        binding.setHandler(this);
        View root = binding.getRoot();
        ViewUtils3.finishView(root);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", capturePath);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String receivedPath = getArguments().getString("video_data");
        String mVideoFilePath;
        if (receivedPath == null) {
            mVideoFilePath = new File(getActivity().getCacheDir(), "preparing.mp4").getAbsolutePath();
        } else {
            mVideoFilePath = new File(receivedPath).getAbsolutePath();
        }
        Timber.d("mVideoFilePath = %s", mVideoFilePath);
        // Takes a MINI_KIND frame from the video; if the result is null, showPreview falls back to
        // the thumbnail of the first klip returned by getKlipsSorted.
        thumbnail = UtilsAdditional.createVideoThumbnail(mVideoFilePath, MediaStore.Images.Thumbnails.MINI_KIND);
        Timber.d("thumb!=null is %s", thumbnail != null);

        // This runs before the cache write below, so showPreview first sets avatarPath to the
        // still-null cachedPath; saveThumbnailToCache then points both fields at the new file.
        showMode(AvatarSource.KLIP_PREVIEW.ordinal());
        if (thumbnail != null) {
            try {
                saveThumbnailToCache();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onContinueClick(View view) {
        Timber.d("avatar = %s", avatarPath);
        // A gallery pick needs storage permission before uploading; in that case this click only
        // asks for it, and the user has to press Continue again.
        if (sourceMode == AvatarSource.GALLERY.ordinal() && (!hasStoragePermission())) {
            requestStoragePermission();
        } else if (avatarPath != null){
            dataHelper.uploadAvatar(avatarPath);
            navigator.showMainScreen();
            AnalyticsHelper.continueBtnClick();
            AnalyticsHelper.onBoardingAvatarUploaaded();
        }
    }

    public void onPreviewClick(View view) {
        sourceMode = AvatarSource.KLIP_PREVIEW.ordinal();
        showMode(sourceMode);
    }

    public void onCameraClick(View view) {
        sourceMode = AvatarSource.CAMERA.ordinal();
        showMode(sourceMode);
    }

    public void onGalleryClick(View view) {
        sourceMode = AvatarSource.GALLERY.ordinal();
        showMode(sourceMode);
    }

    /**
     * Maps sourceMode values to screens by ordinal number; any other value matches no case and
     * changes nothing.
     */
    private void showMode(int mode) {
        switch (mode) {
            case 0: showPreview(); break;
            case 1: showCamera(); break;
            case 2: showGallery(); break;
        }
    }

    private void showPreview() {
        // Reverts the chosen avatar to the cached video thumbnail, which undoes any camera or
        // gallery choice.
        avatarPath = cachedPath;
        binding.indicatorKlip.setVisibility(View.VISIBLE);
        binding.indicatorCamera.setVisibility(View.GONE);
        binding.indicatorGallery.setVisibility(View.GONE);

        if (thumbnail != null) {
            binding.thumbnail.setImageBitmap(thumbnail);
        } else {
            // Without a video frame, the first klip returned by getKlipsSorted for the current
            // user supplies a thumbnail; if there are no klips, the image view is left as it is.
            RealmResults<Klip> klips = UtilsDB.getKlipsSorted(Preferences.getMyId());
            if (klips.size() != 0) {
                // loadThumbnail blocks until Glide delivers the bitmap, and it also caches the
                // bitmap to disk and sets avatarPath; whether that work runs off the main thread
                // depends on getComposer.
                Observable.just(klips.get(0).getThumbnail())
                        .map(thumb -> loadThumbnail(thumb))
                        .compose(getComposer())
                        .subscribe(new CustomerSubscriber() {
                            @Override public void onNext(Object o) {
                                showThumbnail((Bitmap) o);
                            }

                            public void showThumbnail(Bitmap bitmap) {
                                super.onNext(bitmap);
                                binding.thumbnail.setImageBitmap(bitmap);
                            }
                        });
            }
        }
    }

    /**
     * Waits on Glide's future for the decoded bitmap and stores it in thumbnail so later previews
     * use it directly, then writes it to the cache file; any exception is delivered as an Rx
     * error.
     */
    private Bitmap loadThumbnail(String url) throws Exception {
        Timber.d("FragmentPickAvatarPager");
        thumbnail = Glide.with(this).asBitmap().load(url).submit().get();
        saveThumbnailToCache();
        return thumbnail;
    }

    private void showCamera() {
        binding.indicatorKlip.setVisibility(View.GONE);
        binding.indicatorCamera.setVisibility(View.VISIBLE);
        binding.indicatorGallery.setVisibility(View.GONE);
        // Every selection of the camera tab launches the camera again.
        dispatchCameraIntent();
    }

    private void showGallery() {
        binding.indicatorKlip.setVisibility(View.GONE);
        binding.indicatorCamera.setVisibility(View.GONE);
        binding.indicatorGallery.setVisibility(View.VISIBLE);
        // The literal 20 equals ACTION_GALLERY, so the pick result lands in that branch of
        // onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTION_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera app wrote the photo to capturePath through EXTRA_OUTPUT, so data
                    // is not read here; that same path becomes the avatar.
                    Uri uri = Uri.parse(capturePath);

                    avatarPath = capturePath;

                    binding.thumbnail.setImageURI(uri);
                }
                break;
            case ACTION_GALLERY:
                // A cancelled result leaves avatarPath and the image unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = data.getData();
                    Timber.d("RESULT_OK selectedImage = %s", selectedImage);
                    binding.thumbnail.setImageURI(selectedImage);
                    // Resolves the content URI to a file path through the media store's DATA
                    // column; a null result leaves nothing for Continue to upload.
                    avatarPath = getPathFromUri(selectedImage);
                }
                break;
        }
    }

    private void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Nothing happens when no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // createImageFile also sets capturePath as a side effect.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Timber.e(ex, "Could not create image file");
                Toast.makeText(getActivity(), "Could not create image file", Toast.LENGTH_SHORT).show();
            }

            if (!hasCameraPermission()) {
                requestCameraPermission();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Exposes the file through the app's FileProvider authority as a content URI, and
                // the camera app writes the full-size image into it.
                Uri photoURI = FileProvider.getUriForFile(getBaseActivity(),
                        "co.renrara.morkva.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, ACTION_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File albumF = getBaseActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
        capturePath = imageF.getAbsolutePath();
        return imageF;
    }

    private void saveThumbnailToCache() throws IOException {
        // There is one cache file per user id; an existing copy is deleted and recreated so the
        // file holds only the latest thumbnail.
        File cacheFile = new File(getActivity().getCacheDir(), String.format("gfdfggd%s53423dsv", Preferences.getMyId()));
        if (cacheFile.exists()) cacheFile.delete();
        cacheFile.createNewFile();
        Bitmap bitmap = thumbnail;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 does not lower image quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 , stream);
        byte[] bitmapdata = stream.toByteArray();
        FileOutputStream fos = new FileOutputStream(cacheFile);
        fos.write(bitmapdata);
        fos.flush();
        fos.close();
        // Points both the preview path and the current avatar at the fresh file.
        cachedPath = cacheFile.getPath();
        avatarPath = cachedPath;
    }

    public String getPathFromUri(Uri uri) {
        final String[] projection = {  MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        // A null cursor yields a null path.
        if (cursor == null) return null;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String s=cursor.getString(column_index);
            return s;
        } finally {
            cursor.close();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkAllPermissionsGranted(grantResults)) {
            if (requestCode == ACTION_GALLERY) {
                dispatchCameraIntent();
            }
        }
    }
}
