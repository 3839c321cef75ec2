package unnamed;

public final class PhotosFragmentMembersInjector implements bur<PhotosFragment> {
  public static void injectPresenter(PhotosFragment instance, GalleryNavigator presenter) {
    // Only assigns the field, so presenter must stay package-visible.
    instance.presenter = presenter;
  }

}
