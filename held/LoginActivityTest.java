package co.renrara.morkva.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import co.renrara.morkva.utils.Preferences;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import unnamed.FacebookLoginFragment;
import unnamed.ForceUpdateDialog;
import unnamed.MissingAgeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and sign-in, from the launcher screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /** A user the backend knows by the Facebook stand-in's test account. */
    private JsonObject knownUser() {
        JsonObject user = new JsonObject();
        user.addProperty("id", "7");
        user.addProperty("name", "Test");
        user.addProperty("fb_access_token", "local-test-token");
        user.addProperty("birthday", "1990-07-04");
        user.addProperty("gender", "female");
        user.addProperty("email", "test.user@example.com");
        server.users.put("7", user);
        return user;
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(co.renrara.morkva.R.id.containerFragment);
    }

    /** Runs the main looper while the io threads answer, until the condition holds (or 10 s). */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent signIn(LoginActivity activity) throws InterruptedException {
        assertTrue(activity.findViewById(co.renrara.morkva.R.id.ll_other).performClick());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || !(shown(activity) instanceof FacebookLoginFragment));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void freshStartShowsFacebookLogin() {
        assertTrue(shown(start()) instanceof FacebookLoginFragment);
    }

    @Test
    public void facebookSignInOpensHome() throws Exception {
        knownUser();
        Intent next = signIn(start());
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Preferences.getAuth().length() > 0);
        assertEquals("7", Preferences.getMyId());
    }

    @Test
    public void storedSessionOpensHomeWithoutLogin() throws Exception {
        knownUser();
        signIn(start());
        LoginActivity again = start();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingBirthdayShowsAgeScreenAndADateFinishesLogin() throws Exception {
        knownUser().remove("birthday");
        LoginActivity activity = start();
        signIn(activity);
        assertTrue(shown(activity) instanceof MissingAgeFragment);

        MissingAgeFragment age = (MissingAgeFragment) shown(activity);
        age.onDateSet(null, 1990, 6, 4);
        age.onNextClick(age.getView());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1990-07-04", server.users.get("7").get("birthday").getAsString());
    }

    @Test
    public void bannedUserGetsTheBanScreen() throws Exception {
        knownUser().addProperty("banned", true);
        Intent next = signIn(start());
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void outdatedAppGetsTheUpdateDialog() throws Exception {
        knownUser();
        server.appOutdated = true;
        LoginActivity activity = start();
        signIn(activity);
        assertTrue(ForceUpdateDialog.getInstance().isAdded());
    }
}
