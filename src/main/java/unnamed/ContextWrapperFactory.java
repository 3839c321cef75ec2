/*
 * Factory for RestApiClient built by AppModule from a Context supplied by another Provider. Each
 * get() first pulls the Context from that provider and then asks the module for a new client,
 * rejecting a null result with NullPointerException.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextWrapperFactory implements Factory<RestApiClient> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public ContextWrapperFactory(
      AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestApiClient get() {
    return provideContextWrapper();
  }

  public RestApiClient provideContextWrapper() {
    return provideContextWrapper(appModule, contextProvider);
  }

  public static RestApiClient provideContextWrapper(
      AppModule instance, Provider<Context> context) {
    // contextProvider.get() runs on every call, so the Context is looked up again each time
    // instead of being fixed when the factory is created.
    return provideContextWrapper(instance, context.get());
  }

  public static ContextWrapperFactory create(
      AppModule appModule, Provider<Context> contextProvider) {
    return new ContextWrapperFactory(appModule, contextProvider);
  }

  /** Proxies {@link AppModule#provideContextWrapper(Context)}. */
  public static RestApiClient provideContextWrapper(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideContextWrapper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
