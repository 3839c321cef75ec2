/*
 * Drives the settings screen end to end under Robolectric, against a local BackendServer whose
 * in-memory users and tokens the tests inspect. Each test starts a fresh server in @Before, points
 * the backend.url system property at it, and signs in through LoginActivity to reach MainActivity.
 * It then opens SettingsActivity for a result and acts on it through clicks, touch events, dialogs
 * and direct handler calls. The result is delivered back to home by hand with result(), because
 * Robolectric does not route it between activities. The logout, delete and notification tests then
 * check server state, local storage, started services and activities, and posted notifications.
 */
package co.renrara.morkva.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.databinding.DataBindingUtil;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;
import android.os.Looper;

import co.renrara.morkva.R;
import co.renrara.morkva.service.FCMPushListenerService;
import co.renrara.morkva.service.GeoLocationService;
import co.renrara.morkva.service.LogoutService;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.Preferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import unnamed.SettingsBindingBase;

import static co.renrara.morkva.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, opened after signing in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private BackendServer server;
    /**
     * Kept from openSettings so result() can hand settings' result back under the same request
     * intent.
     */
    private Intent settingsIntent;

    @Before
    public void startServer() throws Exception {
        // Cleared both before and after each test, so a test never starts with folders cached by
        // the one before it.
        forgetFileProviderFolders();
        server = BackendServer.start(0);
        // Set before any activity is built and cleared in @After, so each test reaches only its
        // own server.
        System.setProperty("backend.url", server.baseUrl());
        // the Facebook stand-in's account, known to the backend, with its discovery settings
        server.users.put("7", new Gson().fromJson("{id:'7',name:'Test',fb_access_token:'local-test-token',"
                + "birthday:'1990-07-04',gender:'female',email:'test.user@example.com',language:'en',"
                + "discovery:{gender:'male',youngest:20,oldest:40,radius:50}}", JsonObject.class));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty("backend.url");
        forgetFileProviderFolders();
    }

    /** FileProvider keeps the folders of the test that first used it, while each test has folders of its own. */
    private static void forgetFileProviderFolders() throws ReflectiveOperationException {
        // sCache is a private static field of FileProvider, so it is reached by reflection and
        // cleared in place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Signs in with the Facebook stand-in's account on the launcher screen and opens home. */
    private MainActivity signIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // performClick returns true only when the view has a click listener, so the assertion also
        // checks that the button is wired.
        assertTrue(login.findViewById(R.id.ll_other).performClick());
        // The sign-in finishes off the main thread; waiting on peek leaves the started intent
        // queued for the next line to take.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later peek on this shadow sees only
        // newer starts.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Opens settings from home, as its settings buttons do. */
    private SettingsActivity openSettings(MainActivity main) {
        SettingsActivity.start(main);
        // SettingsActivity.start launches for a result, so the request is read from the for-result
        // queue rather than getNextStartedActivity.
        settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
    }

    /** Drags a seekbar's thumb from one point to another, given as fractions of its width. */
    private static void drag(View seekbar, float from, float to) {
        // Positions are fractions times the measured width, so the same fraction hits the same
        // spot whatever width the layout gives the bar.
        float width = seekbar.getWidth();
        // DOWN, MOVE and UP together make one full drag at y = 1, which the seekbar handles as if
        // a finger moved its thumb.
        seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from * width, 1, 0));
        seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to * width, 1, 0));
        seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to * width, 1, 0));
    }

    /** Waits for settings to close and hands its result to home, as the system does. */
    private Intent result(MainActivity main, SettingsActivity settings) throws InterruptedException {
        // settings finishes on its own after saving, so the result is read only once isFinishing
        // turns true.
        await(settings::isFinishing);
        Intent result = shadowOf(settings).getResultIntent();
        // Home gets the result under the same intent that opened settings, so its onActivityResult
        // matches the request.
        shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), result);
        return result;
    }

    @Test
    public void changedFiltersReachTheServerAndTheFeedIsReloaded() throws Exception {
        MainActivity main = signIn();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SettingsActivity settings = openSettings(main);

        // oldest 40 -> 55 (the right end), distance 50 km -> any (the right end), looking for both
        drag(settings.findViewById(R.id.ms_age_range), (40 - 18) / 37f, 1);
        // Starts at 0.39 of the width, on the distance thumb, and ends at the right end.
        drag(settings.findViewById(R.id.ms_prox_range), 0.39f, 1);
        settings.onLookingGenderClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 in the gender list is the option whose text the binding shows as
        // settings_both.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's dismissal and the binding update finish before
        // the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The binding is found from any view inside its layout; et_hometown is simply one such
        // view.
        SettingsBindingBase binding = DataBindingUtil.findBinding(settings.findViewById(R.id.et_hometown));
        assertEquals(settings.getString(R.string.settings_both), binding.lookingGenderText.getText().toString());
        ((EditText) settings.findViewById(R.id.et_hometown)).setText("Tartu");

        while (shadowOf(main.getApplication()).getNextStartedService() != null) ;
        settings.onBackPressed();
        Intent result = result(main, settings);
        // This path returns 1 in settings_action, while the logout and delete paths expect 0.
        assertEquals(1, result.getIntExtra("settings_action", -1));
        assertTrue(result.getBooleanExtra("was_feed_changed", false));
        JsonObject me = server.users.get("7");
        // The server stores the filters as sent: gender both, youngest unchanged at 20, oldest 55,
        // and radius 0 for the right end of the distance bar.
        assertEquals("{\"gender\":\"both\",\"youngest\":20,\"oldest\":55,\"radius\":0}", me.get("discovery").toString());
        assertEquals("Tartu", me.get("city").getAsString());
        // home asks for the location again, which restarts the service that loads the feed
        await(() -> shadowOf(main.getApplication()).peekNextStartedService() != null);
        // getNextStartedService consumes the queued intent that the await only peeked at.
        assertEquals(GeoLocationService.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** Answers a settings dialog with its positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the click's dialog handler and its posted work finish before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home runs the logout that settings asked for; returns the screen it ends on. */
    private Intent logoutFromHome(MainActivity main, SettingsActivity settings) throws InterruptedException {
        // Delivers settings' result to home first; home starts the logout only after it receives
        // that result.
        assertEquals(0, result(main, settings).getIntExtra("settings_action", -1));
        // Left null when no LogoutService was started; the build on the next lines then gets a
        // null intent.
        Intent service;
        // Skips other services started before it, such as the location service, until the logout
        // intent turns up.
        while ((service = shadowOf(main.getApplication()).getNextStartedService()) != null
                && !service.getComponent().getClassName().equals(LogoutService.class.getName())) ;
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) ;
        // Robolectric does not run started services by itself, so the logout service is built and
        // given one start command by hand.
        Robolectric.buildService(LogoutService.class, service).create().startCommand(0, 1);
        await(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        // Runs main-looper tasks posted with delays of up to two seconds, which the logout's
        // closing steps may use.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() throws Exception {
        MainActivity main = signIn();
        JsonObject me = server.users.get("7");
        // Waits until sign-in has registered the device on the server; otherwise the check that
        // logout cleared it would pass trivially.
        await(() -> me.has("device") && me.get("device").isJsonObject());
        SettingsActivity settings = openSettings(main);
        settings.onClickQBSignOut(null);
        confirm();

        Intent next = logoutFromHome(main, settings);
        // the backend's session ends, and the device no longer gets this user's pushes
        await(() -> me.get("device").isJsonNull() && !server.tokens.containsValue("7"));
        assertFalse(server.tokens.containsValue("7"));
        assertTrue(me.get("device").isJsonNull());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", Preferences.getAuth());
        assertNull(UtilsDB.getMyCustomer());
        assertTrue(main.isFinishing());
    }

    @Test
    public void deleteAccountRemovesTheUserAndShowsLogin() throws Exception {
        MainActivity main = signIn();
        SettingsActivity settings = openSettings(main);
        settings.onDeleteAccount(null);
        confirm();
        await(settings::isFinishing);

        // The server keeps the deleted user and marks it with deleted = true, so the record can
        // still be checked.
        assertTrue(server.users.get("7").get("deleted").getAsBoolean());
        assertEquals(LoginActivity.class.getName(), logoutFromHome(main, settings).getComponent().getClassName());
    }

    @Test
    public void deleteAccountStillLogsOutWhenTheServerCannotBeReached() throws Exception {
        MainActivity main = signIn();
        SettingsActivity settings = openSettings(main);
        // Stopped before the delete, so the delete request fails while the logout through home
        // must still run.
        server.stop();
        settings.onDeleteAccount(null);
        confirm();
        assertEquals(LoginActivity.class.getName(), logoutFromHome(main, settings).getComponent().getClassName());
    }

    @Test
    public void aLanguagePickedIsSavedAndTheAppRestartsAtLogin() throws Exception {
        MainActivity main = signIn();
        SettingsActivity settings = openSettings(main);
        settings.onLanguageClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        confirm();
        await(settings::isFinishing);

        assertEquals("uk", server.users.get("7").get("language").getAsString());
        assertEquals("uk", UtilsDB.getMyCustomer().getLanguage());
        // Locale.getDefault is process-wide, so the pick also changes the default locale seen
        // after this test.
        assertEquals("uk", Locale.getDefault().getLanguage());
        // Settings itself starts LoginActivity here, with no result going through home.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsSwitchedOffKeepAPushFromShowing() throws Exception {
        MainActivity main = signIn();
        SettingsActivity settings = openSettings(main);
        ((CompoundButton) settings.findViewById(R.id.csEnableLocation)).setChecked(false);
        settings.onBackPressed();
        result(main, settings);

        Bundle push = new Bundle();
        push.putString("morkva_action", "new_message");
        push.putString("message", "Hi");
        push.putString("user_id", "8");
        push.putString("chat_id", "c1");
        // The push is fed straight to the messaging service's onMessageReceived, with a
        // RemoteMessage built from the bundle.
        Robolectric.buildService(FCMPushListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification was posted for the new message.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aPhotoTakenForTheAvatarIsUploaded() throws Exception {
        MainActivity main = signIn();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera";
        cameraApp.activityInfo.name = "camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager resolves the
        // camera intent to it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        SettingsActivity settings = openSettings(main);

        settings.changeAvatar(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row of the picker dialog is the one that starts the camera, as the next lines
        // check.
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick());
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo into the file it was handed
        File photo = settings.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        // Writes four bytes into the handed-over file, so the upload has a non-empty file to send.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // RESULT_OK with no data, as with an output file the photo is read from the file itself.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);

        await(() -> server.users.get("7").has("avatar"));
        String avatar = server.users.get("7").get("avatar").getAsString();
        // The local customer gets the server's avatar URL only after the upload's answer is
        // stored, so it is polled.
        await(() -> avatar.equals(UtilsDB.getMyCustomer().getAvatar()));
        assertEquals(avatar, UtilsDB.getMyCustomer().getAvatar());
    }

    @Test
    public void aSubscriptionAskedForFromSettingsStaysUnpaid() throws Exception {
        // a user put into the backend without discovery settings opens settings too
        server.users.get("7").remove("discovery");
        SettingsActivity settings = openSettings(signIn());
        settings.onPaymentClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.payment_type_standard), ((TextView) settings.findViewById(R.id.tv_premium_info)).getText().toString());
        // Asking for a subscription only opens the payment flow; with no purchase made, the label
        // stays standard and the user stays non-premium.
        assertFalse(settings.isPremium());
    }
}
