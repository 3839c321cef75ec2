/*
 * Assigns IntroVideoActivity's navigator from a provider and takes a new value from the provider
 * on each injectMembers call. create and the public constructor build the same injector.
 * injectDependency can also be called alone to set the field from a value the caller already has.
 */
package unnamed;

import co.renrara.morkva.ui.activity.IntroVideoActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets IntroVideoActivity.navigator directly. The field must be package-visible here.
 */
public final class IntroVideoActivityMembersInjector implements MembersInjector<IntroVideoActivity> {
  private final Provider<IntroVideoFinishNavigator> navigatorProvider;

  public IntroVideoActivityMembersInjector(Provider<IntroVideoFinishNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<IntroVideoActivity> create(Provider<IntroVideoFinishNavigator> navigatorProvider) {
    return new IntroVideoActivityMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(IntroVideoActivity instance) {
    injectDependency(instance, navigatorProvider.get());
  }

  public static void injectDependency(IntroVideoActivity instance, IntroVideoFinishNavigator navigator) {
    instance.navigator = navigator;
  }
}
