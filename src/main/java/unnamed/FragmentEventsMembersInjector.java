package unnamed;

import co.renrara.morkva.ui.fragment.events.FragmentEvents;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentEventsMembersInjector implements MembersInjector<FragmentEvents> {
  private final Provider<HomeNavigator> trackerProvider;

  public FragmentEventsMembersInjector(Provider<HomeNavigator> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<FragmentEvents> create(Provider<HomeNavigator> trackerProvider) {
    return new FragmentEventsMembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(FragmentEvents instance) {
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Direct field write; tracker must stay non-private in FragmentEvents.
   */
  public static void injectTracker(FragmentEvents instance, HomeNavigator tracker) {
    instance.tracker = tracker;
  }
}
