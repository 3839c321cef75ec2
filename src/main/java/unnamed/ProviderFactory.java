/*
 * Factory for IntroVideoFinishNavigator that delegates to
 * IntroVideoNavigatorFactory.createNavigator. Each get() calls createNavigator again, and
 * checkedIntroVideoFinishNavigator throws NullPointerException if it returns null. Whether
 * repeated calls share one navigator depends only on createNavigator, since nothing here caches.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory<IntroVideoFinishNavigator> {
  private final IntroVideoNavigatorFactory navigatorFactory;

  public ProviderFactory(IntroVideoNavigatorFactory navigatorFactory) {
    this.navigatorFactory = navigatorFactory;
  }

  @Override
  public IntroVideoFinishNavigator get() {
    return provideIntroVideoFinishNavigator();
  }

  public IntroVideoFinishNavigator provideIntroVideoFinishNavigator() {
    return provideIntroVideoFinishNavigator(navigatorFactory);
  }

  public static IntroVideoFinishNavigator provideIntroVideoFinishNavigator(IntroVideoNavigatorFactory instance) {
    return checkedIntroVideoFinishNavigator(instance);
  }

  /**
   * Returns a new factory holding the given navigator factory.
   */
  public static ProviderFactory create(IntroVideoNavigatorFactory navigatorFactory) {
    return new ProviderFactory(navigatorFactory);
  }

  /** Proxies {@link IntroVideoNavigatorFactory#createNavigator()}. */
  public static IntroVideoFinishNavigator checkedIntroVideoFinishNavigator(
      IntroVideoNavigatorFactory instance) {
    return Preconditions.checkNotNull(
        instance.createNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
