/*
 * Assigns GalleryActivity's galleryNavigator from a provider and takes a new value from the
 * provider on each injectMembers call. The static create method and the public constructor build
 * the same injector. injectDependency can also be called alone to set the field from a value
 * already at hand.
 */
package unnamed;

import co.renrara.morkva.ui.activity.GalleryActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets GalleryActivity.galleryNavigator directly. The field must be package-visible here.
 */
public final class GalleryActivityMembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<GalleryNavigator> galleryNavigatorProvider;

  public GalleryActivityMembersInjector(Provider<GalleryNavigator> galleryNavigatorProvider) {
    this.galleryNavigatorProvider = galleryNavigatorProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<GalleryNavigator> galleryNavigatorProvider) {
    return new GalleryActivityMembersInjector(galleryNavigatorProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    injectDependency(instance, galleryNavigatorProvider.get());
  }

  public static void injectDependency(GalleryActivity instance, GalleryNavigator galleryNavigator) {
    instance.galleryNavigator = galleryNavigator;
  }
}
