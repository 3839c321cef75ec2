package unnamed;

import co.renrara.morkva.ui.activity.GalleryActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets GalleryActivity.presenter4 directly. The field must be package-visible here.
 */
public final class GalleryActivityMembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<GalleryNavigator> presenter4Provider;

  public GalleryActivityMembersInjector(Provider<GalleryNavigator> presenter4Provider) {
    this.presenter4Provider = presenter4Provider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<GalleryNavigator> presenter4Provider) {
    return new GalleryActivityMembersInjector(presenter4Provider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    injectDependency(instance, presenter4Provider.get());
  }

  public static void injectDependency(GalleryActivity instance, GalleryNavigator presenter4) {
    instance.presenter4 = presenter4;
  }
}
