/*
 * Dagger members injector for PhotosFragment. Each injectMembers call takes a GalleryNavigator
 * from the provider, and the static injectPresenter assigns it to the package-private presenter
 * field.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotosFragmentMembersInjector implements MembersInjector<PhotosFragment> {
  private final Provider<GalleryNavigator> presenterProvider;

  public PhotosFragmentMembersInjector(Provider<GalleryNavigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotosFragment> create(Provider<GalleryNavigator> presenterProvider) {
    return new PhotosFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotosFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhotosFragment instance, GalleryNavigator presenter) {
    instance.presenter = presenter;
  }

}
