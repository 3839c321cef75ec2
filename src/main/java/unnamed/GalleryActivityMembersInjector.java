package unnamed;

import co.renrara.morkva.ui.activity.GalleryActivity;

/**
 * Sets GalleryActivity.presenter4 directly. The field must be package-visible here.
 */
public final class GalleryActivityMembersInjector implements MembersInjector<GalleryActivity> {
  public static void injectDependency(GalleryActivity instance, GalleryNavigator presenter4) {
    instance.presenter4 = presenter4;
  }
}
