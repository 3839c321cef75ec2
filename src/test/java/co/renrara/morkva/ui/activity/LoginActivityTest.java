/*
 * Checks LoginActivity's start and sign-in paths against a BackendServer started per test on a
 * free port. Its base url reaches the app through the "backend.url" system property. Each test
 * seeds a user, starts the activity and presses the sign-in button. It then waits until an
 * activity start is recorded or the fragment container shows a screen other than login or loading.
 * Missing birthday, gender or email lead to their own screens, whose next buttons end at
 * MainActivity and write the value back to server.users; a ban, an outdated app and a Turkish
 * locale lead elsewhere. After each test the default locale, the shared LoaderDialog.instance and
 * the property are reset and the server is stopped.
 */
package co.renrara.morkva.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.fragment.login.FragmentMissingGender;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.Preferences;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import unnamed.BlockedUserFragment;
import unnamed.BlockedVideoFragment;
import unnamed.FacebookLoginFragment;
import unnamed.ForceUpdateDialog;
import unnamed.LoaderDialog;
import unnamed.MissingAgeFragment;
import unnamed.MissingEmailFragment;

import static co.renrara.morkva.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and sign-in, from the launcher screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * May be replaced mid-test by a server on the same port, so stopServer stops whichever one is
     * current.
     */
    private BackendServer server;
    /**
     * Saved before a test can change the default, as the Turkish test does, and restored in
     * stopServer.
     */
    private Locale locale;

    @Before
    public void startServer() throws Exception {
        locale = Locale.getDefault();
        // Port 0 lets the server pick a free port, and baseUrl carries the port it chose.
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        Locale.setDefault(locale);
        // The update dialog made itself the app's one loader dialog: later tests start without it.
        LoaderDialog.instance = null;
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
        // The object put in the map is the one returned, so a test's later remove or addProperty
        // on it changes what the server holds for user "7".
        server.users.put("7", user);
        return user;
    }

    private LoginActivity start() {
        // The shown fragment is read right after setup, so it reflects what create, start and
        // resume put in the container.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static Fragment shown(Activity activity) {
        // Null when the container holds no fragment. The cast requires a support FragmentActivity,
        // which every activity passed here is.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.containerFragment);
    }

    /** Presses a view, then waits until another activity starts or a screen other than login or loading shows. */
    private static String press(Activity activity, int id) throws InterruptedException {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // A null container fragment also ends the wait, since null is an instance of neither the
        // login nor the loading class.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null
                || !(shown(activity) instanceof FacebookLoginFragment || shown(activity) instanceof co.renrara.morkva.ui.fragment.FragmentLoading));
        // getNextStartedActivity removes the intent it returns, so the next check sees only later
        // starts. The result is null when the press changed the screen in place without starting
        // an activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String signIn(Activity activity) throws InterruptedException {
        // ll_other is the login screen's sign-in button.
        return press(activity, R.id.ll_other);
    }

    @Test
    public void freshStartShowsFacebookLogin() {
        assertTrue(shown(start()) instanceof FacebookLoginFragment);
        assertEquals("", Preferences.getAuth());
    }

    @Test
    public void facebookSignInOpensHome() throws Exception {
        knownUser();
        assertEquals(MainActivity.class.getName(), signIn(start()));
        // After sign-in, a non-empty session and the server user's id "7" are stored.
        assertTrue(Preferences.getAuth().length() > 0);
        assertEquals("7", Preferences.getMyId());
    }

    @Test
    public void storedSessionOpensHomeWithoutLogin() throws Exception {
        knownUser();
        // The first run stores a session. The second activity then goes home by itself with no
        // click, so the test only waits for the recorded start.
        signIn(start());
        LoginActivity again = start();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sessionTheBackendForgotShowsFacebookLogin() throws Exception {
        knownUser();
        signIn(start());
        // The port is read from the old url so the new server listens where the app already
        // points. The stored session should then be unknown to it, and the second start falls back
        // to login with no activity started.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        server = BackendServer.start(port);
        knownUser();

        LoginActivity again = start();
        await(() -> shown(again) instanceof FacebookLoginFragment);
        assertTrue(shown(again) instanceof FacebookLoginFragment);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aSignInThatCannotReachTheBackendShowsFacebookLoginAgain() throws Exception {
        LoginActivity login = start();
        Fragment first = shown(login);
        // With the server stopped, the sign-in call cannot connect. press() is not used here
        // because its wait only ends on a screen other than login, which this case never reaches.
        server.stop();
        assertTrue(login.findViewById(R.id.ll_other).performClick());
        // the failed sign-in shows a new Facebook screen in place of the loading one
        await(() -> shown(login) instanceof FacebookLoginFragment && shown(login) != first);
        assertTrue(shown(login) instanceof FacebookLoginFragment);
        assertNotSame(first, shown(login));
    }

    @Test
    public void missingBirthdayShowsAgeScreenAndADateFinishesLogin() throws Exception {
        knownUser().remove("birthday");
        LoginActivity activity = start();
        signIn(activity);
        assertTrue(shown(activity) instanceof MissingAgeFragment);

        MissingAgeFragment age = (MissingAgeFragment) shown(activity);
        assertTrue(activity.findViewById(R.id.et_date).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a platform fragment, not a support one, so it is found through
        // getFragmentManager by its tag.
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months are zero-based here: 6 means July, which is why the stored birthday reads
        // "1990-07-04".
        age.onDateSet(picker, 1990, 6, 4);
        assertEquals(MainActivity.class.getName(), press(activity, R.id.fragment_missing_age_next_btn));
        assertEquals("1990-07-04", server.users.get("7").get("birthday").getAsString());
    }

    @Test
    public void anUnderageDateIsNotStored() throws Exception {
        knownUser().remove("birthday");
        LoginActivity activity = start();
        signIn(activity);
        MissingAgeFragment age = (MissingAgeFragment) shown(activity);
        assertTrue(activity.findViewById(R.id.et_date).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // January 5 of the year ten years back. The date is refused, and the stored birthday stays
        // null.
        age.onDateSet(picker, Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 5);
        assertNull(Preferences.getBirthDay());
    }

    @Test
    public void missingGenderShowsGenderScreenAndAChoiceFinishesLogin() throws Exception {
        knownUser().remove("gender");
        LoginActivity activity = start();
        signIn(activity);
        assertTrue(shown(activity) instanceof FragmentMissingGender);

        // A choice must be made before next; the server then holds "male".
        assertTrue(activity.findViewById(R.id.fragment_missing_gender_male).performClick());
        assertEquals(MainActivity.class.getName(), press(activity, R.id.fragment_missing_gender_next_btn));
        assertEquals("male", server.users.get("7").get("gender").getAsString());
    }

    @Test
    public void missingEmailShowsEmailScreenAndAnAddressFinishesLogin() throws Exception {
        knownUser().remove("email");
        LoginActivity activity = start();
        signIn(activity);
        assertTrue(shown(activity) instanceof MissingEmailFragment);

        ((EditText) activity.findViewById(R.id.email_etxt)).setText("not an address");
        // An invalid address keeps the email screen. press() returns at once, because that screen
        // already counts as neither login nor loading, and it returns null since no activity
        // started.
        press(activity, R.id.fragment_missing_email_next_btn);
        assertTrue(shown(activity) instanceof MissingEmailFragment);
        ((EditText) activity.findViewById(R.id.email_etxt)).setText("new.user@example.com");
        assertEquals(MainActivity.class.getName(), press(activity, R.id.fragment_missing_email_next_btn));
        assertEquals("new.user@example.com", server.users.get("7").get("email").getAsString());
    }

    @Test
    public void bannedUserGetsTheBanScreen() throws Exception {
        knownUser().addProperty("banned", true);
        // Robolectric only records started activities, so the error screens below are built
        // directly from ErrorActivity's own intent.
        assertEquals(ErrorActivity.class.getName(), signIn(start()));

        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class,
                ErrorActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), Consts.Banned.USER)).setup().get();
        assertTrue(shown(error) instanceof BlockedUserFragment);
        assertTrue(error.findViewById(R.id.tv_retry).performClick());
        // Retrying after a user ban starts the login activity again.
        Intent login = shadowOf(error).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // -1 stands for no flags: every flag (no history among them) would lose Facebook's answer.
        assertEquals(0, login.getFlags());

        ErrorActivity video = Robolectric.buildActivity(ErrorActivity.class,
                ErrorActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), Consts.Banned.VIDEO)).setup().get();
        assertTrue(shown(video) instanceof BlockedVideoFragment);
        // Retrying after a video ban goes home instead.
        assertEquals(MainActivity.class.getName(), press(video, R.id.tv_retry));
    }

    @Test
    public void outdatedAppGetsTheUpdateDialog() throws Exception {
        knownUser();
        // With the server marking the app outdated, sign-in shows the force-update dialog, and its
        // update button starts a market uri.
        server.appOutdated = true;
        LoginActivity activity = start();
        signIn(activity);
        assertTrue(ForceUpdateDialog.getInstance().isAdded());
        assertTrue(ForceUpdateDialog.getInstance().getView().findViewById(R.id.tv_update).performClick());
        assertEquals("market://details?id=com.example.chatapp", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void turkishLocalePlaysTheIntroOnceBeforeHome() throws Exception {
        // The changed default is restored in stopServer.
        Locale.setDefault(new Locale("tr", "TR"));
        knownUser();
        assertEquals(IntroVideoActivity.class.getName(), signIn(start()));

        // Built by hand, since the intent recorded at sign-in is not launched.
        IntroVideoActivity intro = Robolectric.buildActivity(IntroVideoActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), press(intro, R.id.activity_intro_video_accept_btn));
        assertTrue(Preferences.isIntroVideoShown());

        // Once the intro is marked shown, a new start goes straight home.
        LoginActivity again = start();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
