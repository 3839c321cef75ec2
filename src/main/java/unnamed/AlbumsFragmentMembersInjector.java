/*
 * Dagger members injector that fills AlbumsFragment.presenter from a Provider<GalleryNavigator>.
 * injectMembers asks the provider for a value on each call, and the static injectPresenter assigns
 * it directly, which works because the field is package-private in the same package.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AlbumsFragmentMembersInjector implements MembersInjector<AlbumsFragment> {
  private final Provider<GalleryNavigator> presenterProvider;

  public AlbumsFragmentMembersInjector(Provider<GalleryNavigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlbumsFragment> create(Provider<GalleryNavigator> presenterProvider) {
    return new AlbumsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlbumsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AlbumsFragment instance, GalleryNavigator presenter) {
    instance.presenter = presenter;
  }

}
