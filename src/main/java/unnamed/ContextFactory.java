/*
 * Factory that returns AppModule's Context on every get(). Every path goes through checkedContext,
 * so a null App stored in the module surfaces as a NullPointerException here.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule appModule;

  public ContextFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return provideContext(appModule);
  }

  public static Context provideContext(AppModule instance) {
    return checkedContext(instance);
  }

  /**
   * Creates a new wrapper around the given module and caches nothing.
   */
  public static ContextFactory create(AppModule appModule) {
    return new ContextFactory(appModule);
  }

  /** Proxies {@link AppModule#provideContext()}. */
  public static Context checkedContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
