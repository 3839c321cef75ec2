/*
 * Declares inject overloads for GalleryActivity and its albums and photos fragments.
 */
package unnamed;

import co.renrara.morkva.ui.activity.GalleryActivity;

public interface GalleryInjector {
  void inject(AlbumsFragment albumsFragment);

  void inject(PhotosFragment photosFragment);

  void inject(GalleryActivity galleryActivity);
}
