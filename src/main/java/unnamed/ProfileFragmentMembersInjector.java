package unnamed;

public final class ProfileFragmentMembersInjector implements bur<ProfileFragment> {
  /**
   * Only assigns the field, so presenter must stay package-visible.
   */
  public static void injectPresenter(ProfileFragment instance, FeedNavigator presenter) {
    instance.presenter = presenter;
  }

}
