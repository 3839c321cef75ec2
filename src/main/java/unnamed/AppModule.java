/*
 * Supplies app-wide objects from the App it is given: the App itself as the Context, and a new
 * RestApiClient or ObservableValue on each call.
 */
package unnamed;

import android.content.Context;

import co.renrara.morkva.App;

public class AppModule {
    App app;

    public AppModule(App app) {
        this.app = app;
    }

    /**
     * Uses the Context passed in, not the stored app.
     */
    RestApiClient provideContextWrapper(Context context) {
        return new RestApiClient(context);
    }

    ObservableValue provideService() {
        return new ObservableValue();
    }

    Context provideContext() {
        return app;
    }
}
