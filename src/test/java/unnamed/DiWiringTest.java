package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import co.renrara.morkva.App;
import co.renrara.morkva.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiWiringTest {

    @Test
    public void appAndLoginComponentsInjectTheLoginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();
        AppComponent app = App.fromContext(activity).getComponent();

        // onCreate: App's component injects BaseActivity's fields, then the Login component
        // injects the screen's own navigator.
        assertNotNull(activity.presenter);
        assertSame(app.getDataStore(), activity.navigator);
        assertNotNull(activity.loginNavigator);

        // App's component holds one RestApiClient for the whole app.
        activity.navigator = null;
        app.inject((BaseActivity) activity);
        RestApiClient client = activity.presenter;
        app.inject((BaseActivity) activity);
        assertNotNull(client);
        assertSame(client, activity.presenter);
        assertSame(app.getDataStore(), activity.navigator);
    }
}
