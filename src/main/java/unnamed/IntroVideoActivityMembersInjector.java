package unnamed;

import co.renrara.morkva.ui.activity.IntroVideoActivity;

/**
 * Sets IntroVideoActivity.navigator2 directly. The field must be package-visible here.
 */
public final class IntroVideoActivityMembersInjector implements MembersInjector<IntroVideoActivity> {
  public static void injectDependency(IntroVideoActivity instance, IntroVideoFinishNavigator navigator2) {
    instance.navigator2 = navigator2;
  }
}
