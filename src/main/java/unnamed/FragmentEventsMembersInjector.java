package unnamed;

import co.renrara.morkva.ui.fragment.events.FragmentEvents;

public final class FragmentEventsMembersInjector implements MembersInjector<FragmentEvents> {
  /**
   * Direct field write; tracker must stay non-private in FragmentEvents.
   */
  public static void injectTracker(FragmentEvents instance, HomeNavigator tracker) {
    instance.tracker = tracker;
  }
}
