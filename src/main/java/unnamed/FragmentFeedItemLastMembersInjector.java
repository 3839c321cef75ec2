package unnamed;

public final class FragmentFeedItemLastMembersInjector implements MembersInjector<FragmentFeedItemLast> {
  public static void injectSettingsNavigator(
      FragmentFeedItemLast instance, SettingsNavigator settingsNavigator) {
    // Direct field write; settingsNavigator must stay non-private.
    instance.settingsNavigator = settingsNavigator;
  }
}
