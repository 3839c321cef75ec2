/*
 * Checks MainActivity's home screen against a BackendServer started per test. Each test signs user
 * 7 in through LoginActivity to get the home intent, then builds MainActivity from it. Each
 * controller is recorded so closeHome can destroy it afterwards. user() seeds a user together with
 * one klip, and homeWithFeed grants location, runs the GeoLocationService that the home starts and
 * feeds it a fix so nearby users load as feed cards. The tests cover tabs, profile klips, consent,
 * the offline banner, permission requests, likes, dislikes and the swipe limit, checking what the
 * server records. A local await advances the main looper clock while background threads answer.
 */
package co.renrara.morkva.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.service.GeoLocationService;
import co.renrara.morkva.ui.dialogs.BillingDialog;
import co.renrara.morkva.ui.fragment.feed.FragmentFeedCardContainer;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import unnamed.GdprDialog;
import unnamed.LoaderDialog;
import unnamed.MainPagerFragment;
import unnamed.NavigationFragment;
import unnamed.NewMatchDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, location and feed: from sign-in on the launcher screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * New for each test on a free port; its url reaches the app through the "backend.url"
     * property.
     */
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

    /**
     * Every user gets the same location (52.52, 13.40), an avatar url under the server's files
     * path and one klip with id "k" plus the user id at position 0. The user and the klip are both
     * stored by reference, so later changes to the returned user reach the server.
     */
    private JsonObject user(String id, String gender) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", "User" + id);
        user.addProperty("birthday", "1990-07-04");
        user.addProperty("gender", gender);
        user.addProperty("email", "user" + id + "@example.com");
        user.addProperty("avatar", server.baseUrl() + "files/a" + id + ".png");
        JsonObject location = new JsonObject();
        location.addProperty("latitude", 52.52);
        location.addProperty("longitude", 13.40);
        user.add("location", location);
        server.users.put(id, user);
        JsonObject klip = new JsonObject();
        klip.addProperty("id", "k" + id);
        klip.addProperty("customerId", id);
        klip.addProperty("video", server.baseUrl() + "files/k" + id + ".mp4");
        klip.addProperty("position", 0);
        server.klips.add(klip);
        return user;
    }

    /** Runs the main looper (its clock too) while the io threads answer, until the condition holds (or 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each moving the looper clock 20 ms and sleeping 20 ms of real time,
        // which gives the 10 s cap. A timeout does not fail here; the caller's next assert reports
        // it. The final idle runs work posted just as the condition became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs user 7 in with the Facebook stand-in's test account; returns the home intent it starts. */
    private Intent signIn() throws InterruptedException {
        // The access token matches this user to the login screen's sign-in account.
        user("7", "female").addProperty("fb_access_token", "local-test-token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_other).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        // Throws NullPointerException if no start was recorded within the wait.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /**
     * Every home built in a test, in build order, so started.get(0) is the first one.
     */
    private final java.util.List<ActivityController<MainActivity>> started = new java.util.ArrayList<>();

    /** Home screens end with the test, so a dialog shown on one is not left on a screen still open. */
    @After
    public void closeHome() {
        started.forEach(ActivityController::destroy);
    }

    private ActivityController<MainActivity> started(ActivityController<MainActivity> controller) {
        started.add(controller);
        return controller;
    }

    private MainActivity home(Intent intent) throws InterruptedException {
        // Returns only once the pager fragment sits inside the navigation fragment.
        MainActivity activity = started(Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        await(() -> tabs(activity) != null);
        return activity;
    }

    private static MainPagerFragment tabs(MainActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.containerFragment);
        // Null until the container shows NavigationFragment. The cast assumes navigation_container
        // then holds MainPagerFragment.
        return shown instanceof NavigationFragment
                ? (MainPagerFragment) shown.getChildFragmentManager().findFragmentById(R.id.navigation_container) : null;
    }

    private static FragmentFeedCardContainer cards(MainActivity activity) {
        // Each step yields null when its fragment is not there yet, so callers can poll until the
        // card container appears.
        Fragment feed = tabs(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof unnamed.FragmentFeedContainer).findFirst().orElse(null);
        Fragment shown = feed == null ? null : feed.getChildFragmentManager().findFragmentById(R.id.feed_container);
        return shown instanceof FragmentFeedCardContainer ? (FragmentFeedCardContainer) shown : null;
    }

    /** With location granted the home runs the location service; its fix loads the nearby feed. */
    private MainActivity homeWithFeed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted and consent marked as shown before the home is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Preferences.setGDPRShown(true);
        MainActivity activity = home(signIn());
        Intent service;
        // Skips any other started services until GeoLocationService's intent is found. If it never
        // is, service becomes null and the loop condition throws.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!GeoLocationService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric does not run started services, so the service is built from its recorded
        // intent and given start id 1 by hand.
        Robolectric.buildService(GeoLocationService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // This fix (52.50, 13.41) lies close to every seeded user's location (52.52, 13.40).
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(52.50);
        fix.setLongitude(13.41);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Ends when the card container shows and the local database holds nearby customers.
        await(() -> cards(activity) != null && !UtilsDB.getNearbyCustomers().isEmpty());
        return activity;
    }

    private static void like(MainActivity activity) {
        // Presses the like button on the top card.
        cards(activity).getView().findViewById(R.id.fragment_feed_customer_like_btn).performClick();
    }

    @Test
    public void homeShowsItsTabsWithTheFeedFirst() throws Exception {
        MainActivity activity = home(signIn());
        ViewPager pager = activity.findViewById(R.id.vp_base);
        // The pager opens on page 1, the feed. The chat tab moves it to page 2 and swaps which
        // indicator is visible.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator_feed).getVisibility());

        ((View) activity.findViewById(R.id.iv_chat).getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator_chat).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.indicator_feed).getVisibility());

        // The unread marker appears once a dialog with 2 unread messages is saved locally and the
        // looper idles.
        assertEquals(View.GONE, activity.findViewById(R.id.indicator_unread).getVisibility());
        MyDialog dialog = new MyDialog("d1");
        dialog.setUnreadMessageCount(2);
        UtilsDB.saveDialog(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator_unread).getVisibility());

        // The home registers the device for push messages.
        await(() -> server.users.get("7").has("device"));
        assertTrue(server.users.get("7").has("device"));

        // Turning the phone makes home anew: the user stays signed in, and the new home registers again.
        server.users.get("7").remove("device");
        // recreate() on the first controller returns the new activity instance.
        MainActivity turned = started.get(0).recreate().get();
        await(() -> tabs(turned) != null && server.users.get("7").has("device"));
        // The server still maps a token to "7", so the session outlived the recreation.
        assertTrue(server.tokens.containsValue("7"));
        assertTrue(server.users.get("7").has("device"));
    }

    @Test
    public void tappingAKlipOnTheProfileTabPlaysIt() throws Exception {
        MainActivity activity = home(signIn());
        ((View) activity.findViewById(R.id.iv_profile).getParent()).performClick();
        android.support.v7.widget.RecyclerView klips = activity.findViewById(R.id.fragment_my_profile_klips_recycler);
        // Row 0 adds a klip; row 1 holds the user's klip.
        await(() -> klips.getAdapter() != null && klips.getAdapter().getItemCount() > 1);
        // Scrolling binds row 1; until then findViewHolderForAdapterPosition returns null for it.
        klips.scrollToPosition(1);
        await(() -> klips.findViewHolderForAdapterPosition(1) != null);
        klips.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.containerFragment);
        assertTrue(shown instanceof unnamed.SimpleFragment);
        // The klip player replaces the container with one back stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void gdprAcceptedIsNotShownAgain() throws Exception {
        Intent intent = signIn();
        // Sign-in marks the consent as given; a session from before the consent has it unset.
        Preferences.setGDPRShown(false);
        // The first home shows the consent dialog. Agreeing stores consent, so a second home from
        // the same intent leaves it hidden.
        home(intent);
        assertTrue(GdprDialog.getInstance().isAdded());
        GdprDialog.getInstance().getView().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Preferences.isGDPRShown());
        assertFalse(GdprDialog.getInstance().isAdded());

        home(intent);
        assertFalse(GdprDialog.getInstance().isAdded());
    }

    @Test
    public void startingWithoutConnectionShowsTheBanner() throws Exception {
        Intent intent = signIn();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set to disconnected before create, so the banner is already visible when
        // only create() has run.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        ActivityController<MainActivity> controller = started(Robolectric.buildActivity(MainActivity.class, intent)).create();
        MainActivity activity = controller.get();
        android.widget.TextView banner = activity.findViewById(R.id.base_activity_error_tv);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(activity.getString(R.string.error_internet), banner.getText().toString());
        // The banner slides in and hides itself again after two seconds.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, banner.getVisibility());

        // A later failed call shows it again.
        activity.handleError(new java.net.UnknownHostException());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(activity.getString(R.string.error_internet), banner.getText().toString());
    }

    @Test
    public void grantedLocationFillsTheFeedWithNearbyUsers() throws Exception {
        user("8", "male");
        user("9", "male");
        MainActivity activity = homeWithFeed();
        // Users 8 and 9 come back as nearby and user 7 does not. The fix is sent to the server as
        // user 7's location, and two cards are stacked.
        assertEquals(2, UtilsDB.getNearbyCustomers().size());
        assertTrue(server.users.get("7").has("location"));
        assertEquals(2, ((android.view.ViewGroup) cards(activity).getView().findViewById(R.id.swipe_directional)).getChildCount());
    }

    @Test
    public void deniedLocationShowsThePermissionScreenWhoseButtonAsksAgain() throws Exception {
        Preferences.setGDPRShown(true);
        MainActivity activity = home(signIn());
        // Location is not granted here, so the home asks for it by itself with request code 8.
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        String[] location = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(8, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, given for both requested permissions.
        activity.onRequestPermissionsResult(8, location, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();

        Fragment feed = tabs(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof unnamed.FragmentFeedContainer).findFirst().get();
        Fragment shown = feed.getChildFragmentManager().findFragmentById(R.id.feed_container);
        assertTrue(shown instanceof unnamed.LocationPermissionFragment);

        // Identity comparison tells the new request apart from the first, since both carry code 8.
        Object first = shadowOf(activity).getLastRequestedPermission();
        ((android.view.ViewGroup) shown.getView()).getChildAt(0).performClick();
        await(() -> shadowOf(activity).getLastRequestedPermission() != first);
        assertEquals(8, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(activity).getLastRequestedPermission() != first);
    }

    @Test
    public void tappingTheFirstKlipTipPlaysTheCardAndReportsItSeen() throws Exception {
        user("8", "male");
        MainActivity activity = homeWithFeed();
        View tip = cards(activity).getView().findViewById(R.id.fragment_feed_customer_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Tapping the tip reports the card's user "8" as seen to the server and hides the tip.
        tip.performClick();
        await(() -> !server.seen.isEmpty());
        assertEquals("8", server.seen.get(0).get("id").getAsString());
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void likeRecordsALikeAndAMutualLikeOpensTheMatchDialog() throws Exception {
        user("8", "male");
        // "8>7" means 8 liked 7, seeded so that 7's like below is mutual.
        server.likes.add("8>7");
        MainActivity activity = homeWithFeed();
        like(activity);
        // The match dialog takes LoaderDialog.instance, so the wait checks both the recorded like
        // and that dialog being added.
        await(() -> server.likes.contains("7>8") && LoaderDialog.instance instanceof NewMatchDialog && LoaderDialog.instance.isAdded());
        assertTrue(server.likes.contains("7>8"));
        assertTrue(LoaderDialog.instance instanceof NewMatchDialog && LoaderDialog.instance.isAdded());
    }

    @Test
    public void dislikeRecordsADislike() throws Exception {
        user("8", "male");
        MainActivity activity = homeWithFeed();
        // The dislike is recorded as "7>8", with no like alongside it.
        cards(activity).getView().findViewById(R.id.fragment_feed_customer_dislike_btn).performClick();
        await(() -> server.dislikes.contains("7>8"));
        assertTrue(server.dislikes.contains("7>8"));
        assertFalse(server.likes.contains("7>8"));

        // Under the last card lies the end card, whose button opens the settings.
        Fragment end = cards(activity).getChildFragmentManager().findFragmentById(R.id.last_item);
        ((android.view.ViewGroup) end.getView()).getChildAt(0).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastFreeSwipeLikesAndTheNextOpensTheSubscriptionDialog() throws Exception {
        user("8", "male");
        user("9", "male");
        MainActivity activity = homeWithFeed();
        // Uses up the free swipes locally until only the last one is left.
        while (!Preferences.isUserOnLastSwipeAvailable()) {
            Preferences.decrementAvailableUserSwipes();
        }
        // The last free swipe reaches the server as a like. The next like opens the billing
        // dialog, and the server's like count stays at 1.
        like(activity);
        await(() -> server.likes.size() == 1);
        assertEquals(1, server.likes.size());

        like(activity);
        await(() -> LoaderDialog.instance instanceof BillingDialog && LoaderDialog.instance.isAdded());
        assertTrue(LoaderDialog.instance instanceof BillingDialog && LoaderDialog.instance.isAdded());
        assertEquals(1, server.likes.size());
        // The refused card is back on top.
        assertEquals(1, ((android.view.ViewGroup) cards(activity).getView().findViewById(R.id.swipe_directional)).getChildCount());
    }

    @Test
    public void refusedLikeOpensTheSubscriptionDialogAndPurchaseStaysUnpaid() throws Exception {
        user("8", "male");
        // With no free likes, the server refuses the first like.
        server.freeLikes = 0;
        MainActivity activity = homeWithFeed();
        like(activity);
        await(() -> LoaderDialog.instance instanceof BillingDialog && LoaderDialog.instance.isAdded());
        BillingDialog dialog = (BillingDialog) LoaderDialog.instance;
        assertTrue(dialog.isAdded());
        // Pressing continue without a completed purchase leaves the user not premium and records
        // no like.
        dialog.getView().findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isPremium());
        assertFalse(server.likes.contains("7>8"));

        // Closed unpaid, it comes back when the feed tab is opened again.
        dialog.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        ((View) activity.findViewById(R.id.iv_chat).getParent()).performClick();
        ((View) activity.findViewById(R.id.iv_feed).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoaderDialog.instance instanceof BillingDialog && LoaderDialog.instance.isAdded());
    }
}
