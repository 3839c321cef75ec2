/*
 * Checks the gallery picker end to end against an in-memory SQLite content provider registered
 * under the media store authority. setUp registers the provider, seeds three photos in two buckets
 * and grants storage read permission, in that order, because the inserts reach the provider
 * through the content resolver. The test then opens the album list and checks album order and
 * counts, enters one album and picks a photo. It ends by pressing done and reading the picked file
 * path from the result intent.
 */
package co.renrara.morkva.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.renrara.morkva.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery picker over the device's photos (MediaStore). */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The device's media store: one table of images, queried as the platform's provider does. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Created in onCreate, so each newly registered provider instance starts with an empty
         * table.
         */
        private SQLiteDatabase images;

        @Override
        public boolean onCreate() {
            // A null path makes SQLiteDatabase.create build an in-memory database with no backing
            // file.
            images = SQLiteDatabase.create(null);
            // The columns are the ones photo() fills, under the MediaStore column names. A query
            // that names any other column fails in SQLite with "no such column".
            images.execSQL("CREATE TABLE images (bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, _data TEXT, _display_name TEXT)");
            return true;
        }

        /**
         * The uri is ignored, so every query reads the one images table whatever path the caller
         * used.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The platform's provider puts the selection in parentheses.
            return images.query("images", projection, "(" + selection + ")", selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is dropped, and the caller gets back the uri it passed in.
            images.insert("images", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same JPEG type.
            return "image/jpeg";
        }

        /**
         * Rows are never removed; zero rows are reported.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        /**
         * Rows are never changed; zero rows are reported.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registration must come before the photo() calls, because their inserts are routed to
        // this provider by authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Bucket "1" (Camera) gets photos taken at 1000 and 2000, and bucket "2" (Dogs) gets one
        // at 3000. Dogs holds the newest photo, so it is listed first even though it was inserted
        // between the Camera rows.
        photo("1", "Camera", 1000L, "/sdcard/DCIM/a.jpg");
        photo("2", "Dogs", 3000L, "/sdcard/Dogs/rex.jpg");
        photo("1", "Camera", 2000L, "/sdcard/DCIM/b.jpg");
        // Granted before any activity is built, so a permission check made when the gallery starts
        // already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The display name is the text after the last slash: "/sdcard/DCIM/a.jpg" gives "a.jpg". A
     * path with no slash gives lastIndexOf -1, plus one is 0, so the whole path is used.
     */
    private static void photo(String bucketId, String bucket, long taken, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, taken);
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theGalleryListsAlbumsAndReturnsThePickedPhoto() {
        // setup() drives create, start and resume. The idle then runs the work those steps posted
        // to the main looper, such as loading the albums.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, GalleryActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView albums = gallery.findViewById(R.id.rv_albums);
        // Three rows make two albums, because both Camera rows share bucket id "1".
        assertEquals(2, albums.getAdapter().getItemCount());
        // Newest album first, with its photo count.
        assertEquals("Dogs", text(albums.getChildAt(0), R.id.tv_title));
        assertEquals("1", text(albums.getChildAt(0), R.id.tv_count));
        assertEquals("Camera", text(albums.getChildAt(1), R.id.tv_title));
        assertEquals("2", text(albums.getChildAt(1), R.id.tv_count));

        // Opening Camera replaces the title with its name and fills the photo list with its two
        // rows once the looper idles.
        assertTrue(albums.getChildAt(1).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camera", ((TextView) gallery.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView photos = gallery.findViewById(R.id.rv_photos);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Row 0 is b.jpg, the newer of Camera's two photos (2000 against 1000), as the result path
        // checked below confirms. Picking it shows the done button.
        assertTrue(photos.getChildAt(0).performClick());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_done).getVisibility());

        assertTrue(gallery.findViewById(R.id.ll_done).performClick());
        // Pressing done finishes the activity with RESULT_OK and puts the file path under the
        // "image_data" extra.
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("/sdcard/DCIM/b.jpg", shadowOf(gallery).getResultIntent().getStringExtra("image_data"));
    }
}
