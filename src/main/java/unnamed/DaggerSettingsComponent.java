/*
 * Builder collects a SettingsNavigatorFactory and an AppComponent, and build() throws
 * IllegalStateException naming whichever is missing. The constructor sets up the provider before
 * inject can be called.
 */
package unnamed;

import co.renrara.morkva.ui.activity.SettingsActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injects SettingsActivity. One SettingsCloseNavigator is shared per component through DoubleCheck,
 * while each injection builds a new RestApiClient.
 */
public final class DaggerSettingsComponent implements SettingsInjector {
  private Provider<SettingsCloseNavigator> settingsProvider;

  private AppComponent appModule;

  private DaggerSettingsComponent(SettingsComponentBuilder builder) {
    initialize(builder);
  }

  public static SettingsComponentBuilder builder() {
    return new SettingsComponentBuilder();
  }

  /**
   * Throws NullPointerException when AppComponent returns a null context, aborting the injection.
   */
  private RestApiClient provideRestApiClient() {
    return new RestApiClient(Preconditions.checkNotNull(appModule.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingsComponentBuilder builder) {

    this.appModule = builder.appModule;

    // DoubleCheck makes the first get() build the navigator through the factory and every later
    // get() return that same object.
    this.settingsProvider = DoubleCheck.provider(SettingsCloseNavigatorFactory.create(builder.settingsNavigatorFactory));
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  /**
   * Base fields go in first, the data store and a new RestApiClient, and then the shared
   * SettingsCloseNavigator.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, provideRestApiClient());
    BaseActivityMembersInjector.injectNavigator(instance, Preconditions.checkNotNull(appModule.getDataStore(), "Cannot return null from a non-@Nullable component method"));
    SettingsActivityMembersInjector.injectDependency(instance, settingsProvider.get());
    return instance;
  }

  public static final class SettingsComponentBuilder {
    private SettingsNavigatorFactory settingsNavigatorFactory;

    private AppComponent appModule;

    private SettingsComponentBuilder() {
    }

    public SettingsInjector build() {
      // Checked first, so when both values are missing the message names SettingsNavigatorFactory.
      if (settingsNavigatorFactory == null) {
        throw new IllegalStateException(SettingsNavigatorFactory.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    public SettingsComponentBuilder settingsNavigatorFactory(
        SettingsNavigatorFactory settingsNavigatorFactory) {
      // Null fails immediately with NullPointerException rather than at build().
      this.settingsNavigatorFactory = Preconditions.checkNotNull(settingsNavigatorFactory);
      return this;
    }

    /**
     * Same immediate null rejection; this AppComponent supplies the Context and the data store.
     */
    public SettingsComponentBuilder appComponent(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
