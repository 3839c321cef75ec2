/*
 * Wraps one BaseActivity and builds a new navigator or router around it on every call. None of the
 * five methods caches its result.
 */
package unnamed;

public class NetworkModule {
    private final BaseActivity network;

    public NetworkModule(BaseActivity network) {
        this.network = network;
    }

    /**
     * Returns a SettingsNavigator, the type behind ActivityComponent's profileProvider.
     */
    SettingsNavigator provideSessionStore() {
        return new SettingsNavigator(network);
    }

    FeedNavigator provideUserStore() {
        return new FeedNavigator(network);
    }

    ChatRouter provideMediaStore() {
        return new ChatRouter(network);
    }

    RecordingNavigator provideAuthStore() {
        return new RecordingNavigator(network);
    }

    HomeNavigator provideCacheStore() {
        return new HomeNavigator(network);
    }
}
