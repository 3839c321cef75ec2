/*
 * Holds one GalleryActivity; each provideGalleryPresenter call wraps it in a new GalleryNavigator.
 */
package unnamed;

import co.renrara.morkva.ui.activity.GalleryActivity;

public class GalleryModule {
  private final GalleryActivity activity;

  public GalleryModule(GalleryActivity activity) {
    this.activity = activity;
  }

  GalleryNavigator provideGalleryPresenter() {
    return new GalleryNavigator(activity);
  }
}
