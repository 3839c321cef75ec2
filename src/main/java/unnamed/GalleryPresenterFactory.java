/*
 * Factory for GalleryNavigator backed by a GalleryModule. Every path ends in
 * checkedGalleryPresenter, which calls the module once per request and throws NullPointerException
 * if it returns null, so nothing is reused between calls.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryPresenterFactory implements Factory<GalleryNavigator> {
  private final GalleryModule galleryModule;

  public GalleryPresenterFactory(GalleryModule galleryModule) {
    this.galleryModule = galleryModule;
  }

  @Override
  public GalleryNavigator get() {
    return provideGalleryPresenter();
  }

  public GalleryNavigator provideGalleryPresenter() {
    return provideGalleryPresenter(galleryModule);
  }

  public static GalleryNavigator provideGalleryPresenter(GalleryModule instance) {
    return checkedGalleryPresenter(instance);
  }

  /**
   * Returns a new factory around the given module without caching anything.
   */
  public static GalleryPresenterFactory create(GalleryModule galleryModule) {
    return new GalleryPresenterFactory(galleryModule);
  }

  /** Proxies {@link GalleryModule#provideGalleryPresenter()}. */
  public static GalleryNavigator checkedGalleryPresenter(GalleryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGalleryPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
