/*
 * Each test starts a local BackendServer holding the account 7 and the partner 8, and signs in
 * through LoginActivity when home must be on screen. It then hands FCMPushListenerService a push
 * built from a bundle and checks the notifications in the shadow NotificationManager, the
 * activities and services their taps start, and what UtilsDB stores. The server and the
 * backend.url property are set before and cleared after every test, so no test sees another's
 * users. Robolectric runs everything on the main looper, which the tests idle or await so that
 * posted work finishes before each assertion.
 */
package co.renrara.morkva.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.ChatActivity;
import co.renrara.morkva.ui.activity.ErrorActivity;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.UtilsDB;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import server.BackendServer;
import unnamed.NewMatchDialog;

import static co.renrara.morkva.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes as FCM hands them to the app, in the foreground and the background, and their notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * A new server is made for each test, so changes to its users map, such as an added avatar or
     * device token, do not carry over.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        // Set before any activity is built, so anything reading backend.url during the test gets
        // this server's address.
        System.setProperty("backend.url", server.baseUrl());
        Gson gson = new Gson();
        // the Facebook stand-in's account and someone who writes to it
        server.users.put("7", gson.fromJson("{id:'7',name:'Test',fb_access_token:'local-test-token',birthday:'1990-07-04',"
                + "gender:'female',email:'test.user@example.com',discovery:{gender:'male',youngest:20,oldest:40,radius:0}}", JsonObject.class));
        // The partner has no token or discovery settings; pushes name this id as user_id.
        server.users.put("8", gson.fromJson("{id:'8',name:'Partner',birthday:'1988-01-02',gender:'male'}", JsonObject.class));
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test in the same JVM does not reach a stopped server.
        System.clearProperty("backend.url");
    }

    /** Signs in with the Facebook stand-in's account on the launcher screen; home is then on screen. */
    private ActivityController<MainActivity> home() throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // performClick returns true only when a click listener ran, so this fails if ll_other has
        // none.
        assertTrue(login.findViewById(R.id.ll_other).performClick());
        // peek leaves the intent in place, so the next line can still take it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The started intent is reused to build home, so home gets the extras that the login
        // screen put on it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // home covers the login screen
        controller.pause().stop();
        return home;
    }

    /**
     * Every push carries user_id 8 and chat_id chat-8, so the chat and match checks below expect
     * exactly these ids; message may be null.
     */
    private static void push(String action, String message) {
        Bundle data = new Bundle();
        data.putString("morkva_action", action);
        data.putString("message", message);
        data.putString("user_id", "8");
        data.putString("chat_id", "chat-8");
        // A fresh service instance is created for each push, and its onMessageReceived is called
        // directly with the bundle as the message data.
        Robolectric.buildService(FCMPushListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Runs what the service posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads every notification posted so far through the application's NotificationManager.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aMessageInTheForegroundIsNotifiedAndItsTapOpensThatChat() throws Exception {
        ActivityController<MainActivity> home = home();
        push("new_message", "Hi there");

        Notification notification = notifications().get(0);
        assertEquals("Hi there", shadowOf(notification).getContentText().toString());
        // Copied from the saved PendingIntent so that the same tap can be delivered twice: once to
        // the running home and once to a new one.
        Intent tap = new Intent(shadowOf(notification.contentIntent).getSavedIntent());
        while (shadowOf(home.get()).getNextStartedActivity() != null) ;
        // The loop before this line drains what home had already started, so the chat check sees
        // only what this tap starts.
        home.newIntent(new Intent(tap));
        assertOpensTheChat(home.get());

        // a tap that has to start home afresh opens the chat too
        assertOpensTheChat(Robolectric.buildActivity(MainActivity.class, tap).setup().get());
    }

    private static void assertOpensTheChat(MainActivity home) throws InterruptedException {
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chat;
        // Skips started intents whose target is not ChatActivity, including those with no
        // component. If none is left, chat is null and the next line throws.
        do chat = shadowOf(home).getNextStartedActivity(); while (chat != null && (chat.getComponent() == null || !ChatActivity.class.getName().equals(chat.getComponent().getClassName())));
        assertEquals("8", chat.getStringExtra("customer_id"));
        assertEquals("chat-8", chat.getStringExtra("dialog_id"));
    }

    @Test
    public void aKlipRequestOrPhotoIsNotifiedInWordsNotAsItsChatMarker() throws Exception {
        home();
        // The chat marker in the message is replaced by words in the notification text.
        push("new_message", "a?|$$video_request$$|?a");
        assertEquals("Asks you for a klip", shadowOf(notifications().get(0)).getContentText().toString());
        push("new_message", "image ");
        assertEquals("Sent you a photo", shadowOf(notifications().get(0)).getContentText().toString());
    }

    @Test
    public void aMatchIsNotifiedAndItsTapShowsTheMatch() throws Exception {
        ActivityController<MainActivity> home = home();
        // they liked me first, so the app knows them
        push("new_like", null);
        // The match push is sent only after customer 8 is stored, since its notification title is
        // that customer's name, Partner.
        await(() -> UtilsDB.getCustomerById("8") != null);
        push("new_match", "It's a match");

        Notification match = shadowOf((NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Partner", shadowOf(match).getContentTitle().toString());
        home.newIntent(shadowOf(match.contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The match is shown as a NewMatchDialog fragment on home.
        assertTrue(home.get().getSupportFragmentManager().getFragments().stream().anyMatch(NewMatchDialog.class::isInstance));
    }

    @Test
    public void aMessageInTheBackgroundGoesThroughTheJobService() throws Exception {
        // No activity has been started here, so the push arrives with the app in the background.
        push("new_message", "Hi there");
        // Nothing is posted directly; the service hands the message to MyJobService instead.
        assertTrue(notifications().isEmpty());

        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other started services until MyJobService. If it was never started, job becomes
        // null and the loop throws.
        while (!job.getComponent().getClassName().equals(MyJobService.class.getName())) {
            job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // startCommand runs the job with flags 0 and start id 1, as the system would after the
        // service is created.
        ServiceController<MyJobService> service = Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 1);
        assertEquals("Hi there", shadowOf(notifications().get(0)).getContentText().toString());
        // The job stops itself once its notification is posted.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aBlockedVideoClearsMyAvatarAndOpensItsBanScreenAndABlockedAccountOpensTheBanScreen() throws Exception {
        // The avatar is set on the server before sign-in, so the stored customer has one before
        // the blocked push arrives.
        server.users.get("7").addProperty("avatar", server.baseUrl() + "files/avatar.png");
        ActivityController<MainActivity> home = home();
        assertNotNull(UtilsDB.getMyCustomer().getAvatar());
        while (shadowOf(home.get()).getNextStartedActivity() != null) ;
        push("blocked_video", null);
        assertNull(UtilsDB.getMyCustomer().getAvatar());
        // the video ban screen, whose button leads home again
        Intent videoBan = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), videoBan.getComponent().getClassName());
        // Opening the ban screen finishes home.
        assertTrue(home.get().isFinishing());
        ErrorActivity ban = Robolectric.buildActivity(ErrorActivity.class, videoBan).setup().get();
        assertTrue(ban.findViewById(R.id.tv_retry).performClick());
        assertEquals(MainActivity.class.getName(), shadowOf(ban).getNextStartedActivity().getComponent().getClassName());

        // Sent to the same home, whose next started activity is again ErrorActivity.
        push("blocked_account", null);
        assertEquals(ErrorActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLikeStoresWhoLikedAndItsTapReloadsTheFeed() throws Exception {
        // Granted before home starts, since the tap is expected to start GeoLocationService.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> home = home();
        push("new_like", null);
        await(() -> UtilsDB.getCustomerById("8") != null);
        assertTrue(UtilsDB.getCustomerById("8").isLike());

        while (shadowOf(home.get()).getNextStartedService() != null) ;
        // Services started earlier are drained on the line above, so the check that follows sees
        // only what the tap starts.
        home.newIntent(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        await(() -> shadowOf(home.get()).peekNextStartedService() != null);
        assertEquals(GeoLocationService.class.getName(), shadowOf(home.get()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theAppClosingStopsItsWatchingService() {
        ServiceController<AppCloseDetectionService> service = Robolectric.buildService(AppCloseDetectionService.class).create();
        // An empty intent is enough here; the service is expected to stop itself when its task is
        // removed.
        service.get().onTaskRemoved(new Intent());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aNewPushTokenIsSentToTheServer() throws Exception {
        home();
        Robolectric.buildService(FCMPushListenerService.class).create().get().onNewToken("token-2");
        // The has check comes first, so the lambda does not throw while the device object is still
        // absent.
        await(() -> server.users.get("7").has("device") && server.users.get("7").getAsJsonObject("device").get("token").getAsString().equals("token-2"));
        assertEquals("token-2", server.users.get("7").getAsJsonObject("device").get("token").getAsString());
    }
}
