package unnamed;

public final class LocationPermissionFragmentMembersInjector implements bur<LocationPermissionFragment> {
  /**
   * Only assigns the field, so presenter must stay package-visible.
   */
  public static void injectPresenter(LocationPermissionFragment instance, FeedNavigator presenter) {
    instance.presenter = presenter;
  }

}
