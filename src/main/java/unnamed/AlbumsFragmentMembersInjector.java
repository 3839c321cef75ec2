package unnamed;

public final class AlbumsFragmentMembersInjector implements bur<AlbumsFragment> {
  /**
   * Only assigns the field, so presenter must stay package-visible.
   */
  public static void injectPresenter(AlbumsFragment instance, GalleryNavigator presenter) {
    instance.presenter = presenter;
  }

}
