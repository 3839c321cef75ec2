/*
 * Navigation inside GalleryActivity: the album list, an album's photos on the back stack, the
 * camera, photo selection and closing. Every method except openGalleryAlbums, openAlbum and
 * closeGallery casts activity to GalleryActivity.
 */
package unnamed;

import co.renrara.morkva.classmodel.gallery.Album;
import co.renrara.morkva.ui.activity.GalleryActivity;

import java.util.ArrayList;

public class GalleryNavigator extends BaseNavigator {

	public GalleryNavigator(BaseActivity activity) {
		this.activity = activity;
	}

	public void openGalleryAlbums() {
		AlbumsFragment fragment = AlbumsFragment.newInstance();
		activity.showFragment(fragment);
	}

	public void openAlbum(int index) {
		activity.showFragmentWithBackStack(PhotosFragment.newInstance(index));
	}

	public void openCamera() {
		((GalleryActivity) activity).openCamera();
	}

	public void closeGallery() {
		activity.finish();
	}

	public void selectPhoto(String imagePath) {
		((GalleryActivity) activity).setImageData(imagePath);
	}

	public ArrayList<Album> getAlbums() {
		return ((GalleryActivity) activity).loadAlbums();
	}
}
