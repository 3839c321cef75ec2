/*
 * Drives the events screens under Robolectric against a local BackendServer whose users, events,
 * participants, klips, likes, blocks and reports the tests set up and inspect. @Before skips the
 * login screen by putting user "7" and a token on the server, writing auth and id to Preferences,
 * and saving the fetched customer to UtilsDB, so MainActivity opens signed in. The local await
 * helpers poll a condition while idling the main looper, letting io-thread answers post their
 * work. Tests open the events tab from home, then an event's detail page, a participant's video
 * fragment or the live wall, checking list counts, server state and the local database. The live
 * wall tests write and read messages under messages/LIVE_WALL_<event id> in Firebase Realtime
 * Database.
 */
package co.renrara.morkva.ui.fragment.events;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.ui.activity.EventDetailActivity;
import co.renrara.morkva.ui.activity.LiveWallActivity;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;
import server.BackendServer;
import unnamed.FragmentVideoParticipant;
import unnamed.RestApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events, from the home screen's event item, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private BackendServer server;

    /** A signed-in user "7" with one klip, as the sign-in leaves the app. */
    @Before
    public void signIn() throws Exception {
        // The token, Preferences and saved customer set next let the app open home as signed in,
        // without LoginActivity.
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
        server.users.put("7", user("7", "Me"));
        server.users.get("7").addProperty("avatar", server.baseUrl() + "files/me.png"); // else home asks for one
        server.tokens.put("token-7", "7");
        JsonObject klip = new JsonObject();
        klip.addProperty("id", "70");
        klip.addProperty("customerId", "7");
        klip.addProperty("video", server.baseUrl() + "files/none.mp4");
        server.klips.add(klip);
        // The same token is stored on the server on the line above, so the app's requests are
        // accepted as user "7".
        Preferences.setAuth("token-7");
        Preferences.setMyId("7");
        Preferences.setGDPRShown(true);
        // Fetches the customer through the app's own client and saves it to UtilsDB, which home
        // reads for the signed-in user.
        UtilsDB.saveCustomer(await(new RestApiClient(RuntimeEnvironment.getApplication()).fetchMyCustomer()).getCustomer());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /**
     * Gives only the fields set here; tests add others, such as avatar, as needed.
     */
    private static JsonObject user(String id, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("birthday", "1990-07-04");
        user.addProperty("gender", "female");
        user.addProperty("language", "en");
        return user;
    }

    /**
     * Each event has the same fixed dates and place; only id and title vary.
     */
    private static JsonObject event(String id, String title) {
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("title", title);
        event.addProperty("description", "An evening");
        event.addProperty("start_date", "2030-01-01 19:00:00");
        event.addProperty("end_date", "2030-01-01 23:00:00");
        event.addProperty("city", "Graz");
        event.addProperty("country", "Austria");
        return event;
    }

    /** Runs the main looper while the io threads answer, until the condition holds (or 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus 20 ms sleep, so the wait gives up after about 10 s
        // without failing; callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so work posted by the last answer also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Subscribes with only an onNext handler and polls until a value arrives; if none comes within
     * the wait, null is returned.
     */
    private static <T> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        call.subscribe(value::set);
        await(() -> value.get() != null);
        return value.get();
    }

    /** Home, then the navigation's event item. */
    private MainActivity openEvents() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigation is built asynchronously, so the item is waited for before it is clicked.
        await(() -> home.findViewById(R.id.navigation_event) != null);
        assertTrue(home.findViewById(R.id.navigation_event).performClick());
        await(() -> home.findViewById(R.id.rv_all_events) != null);
        return home;
    }

    private static int shown(RecyclerView list) {
        // Subtracts the footer row, so an adapter with only the footer gives 0.
        return list.getAdapter().getItemCount() - 1; // the last row is the footer
    }

    @Test
    public void eventsListPagesAndASearchNarrowsIt() throws Exception {
        // Adds 22 events numbered 4 to 25; with the three events the server already serves (the
        // count of 3 in openFirstEvent), that makes 25 in all.
        for (int i = 4; i <= 25; i++) {
            server.events.add(event(String.valueOf(i), "Party " + i));
        }
        MainActivity home = openEvents();
        RecyclerView list = home.findViewById(R.id.rv_all_events);
        // The first page holds 20 events, so the other 5 appear only after scrolling.
        await(() -> shown(list) == 20);
        assertEquals(20, shown(list));

        // Scrolls a screen at a time, up to 20 times, stopping once the list can scroll no
        // further; reaching the end requests the next page.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) { // 20 cards fill more than 8 pages
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        await(() -> shown(list) == 25);
        assertEquals(25, shown(list));

        SearchView search = home.findViewById(R.id.event_search);
        search.setQuery("summer", true);
        await(() -> shown(list) == 1);
        assertEquals(1, shown(list));
    }

    @Test
    public void myEventsShowsAJoinedEvent() throws Exception {
        // participants maps an event id to the ids of the users taking part; here user "7" is in
        // event "2".
        server.participants.put("2", new java.util.HashSet<>(java.util.Collections.singleton("7")));
        MainActivity home = openEvents();
        RecyclerView mine = home.findViewById(R.id.rv_my_events);
        await(() -> shown(mine) == 1);
        assertEquals(1, shown(mine));
        // The joined event is also stored locally, where getMyEvents returns it.
        assertEquals("2", UtilsDB.getMyEvents().first().getId());
    }

    @Test
    public void aSearchOnMyEventsSearchesOnlyMineAndAnEmptyQueryShowsTheListsAgain() throws Exception {
        server.participants.put("1", new java.util.HashSet<>(java.util.Collections.singleton("7")));
        server.participants.put("2", new java.util.HashSet<>(java.util.Collections.singleton("7")));
        MainActivity home = openEvents();
        RecyclerView all = home.findViewById(R.id.rv_all_events), mine = home.findViewById(R.id.rv_my_events);
        // Both lists must have loaded before the tab change, so the search below starts from known
        // counts.
        await(() -> shown(mine) == 2 && shown(all) == 3);
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();

        SearchView search = home.findViewById(R.id.event_search);
        search.setQuery("night", true); // matches Board Game Night (mine) only
        await(() -> shown(mine) == 1);
        assertEquals(1, shown(mine));
        assertEquals(3, shown(all));

        // An empty query, even without submitting, brings back the full list of joined events.
        search.setQuery("", false);
        await(() -> shown(mine) == 2);
        assertEquals(2, shown(mine));
    }

    /** Home, events, then a tap on the first event of the list. */
    private EventDetailActivity openFirstEvent() throws Exception {
        MainActivity home = openEvents();
        RecyclerView list = home.findViewById(R.id.rv_all_events);
        await(() -> shown(list) == 3);
        // Position 0 is the first event in the list, which the tests below treat as event "1".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get();
        // A condition that never holds runs the full wait, 500 × 20 ms ≈ 10 s of idling, so the
        // detail page's loads finish before the test goes on.
        await(() -> false);
        return activity;
    }

    @Test
    public void eventDetailJoinsAndLeaves() throws Exception {
        EventDetailActivity detail = openFirstEvent();
        assertTrue(detail.findViewById(R.id.ll_assign).performClick());
        // Polled because the local flag is set only when the server's answer arrives.
        await(() -> UtilsDB.getEventById("1").isMine()); // stored once the server's answer is back
        assertTrue(server.participants.get("1").contains("7"));
        assertTrue(UtilsDB.getEventById("1").isMine());

        assertTrue(detail.findViewById(R.id.fab_unassign).performClick());
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        await(() -> !UtilsDB.getEventById("1").isMine());
        assertFalse(server.participants.get("1").contains("7"));
        assertFalse(UtilsDB.getEventById("1").isMine());
    }

    /** Anna ("8"), with a klip, takes part in event 1. */
    private void annaTakesPart() {
        server.users.put("8", user("8", "Anna"));
        JsonObject klip = new JsonObject();
        klip.addProperty("id", "80");
        klip.addProperty("customerId", "8");
        klip.addProperty("video", server.baseUrl() + "files/anna.mp4");
        server.klips.add(klip);
        // A LinkedHashSet keeps insertion order, so Anna stays the first participant listed even
        // after others are added.
        server.participants.put("1", new java.util.LinkedHashSet<>(java.util.Collections.singleton("8")));
    }

    /** A tap on the first participant opens its video screen. */
    private static FragmentVideoParticipant openFirstParticipant(EventDetailActivity detail) throws InterruptedException {
        // Called before the first participant is tapped.
        host.Device.watch(detail); // its video gets a surface as it is drawn
        ((RecyclerView) detail.findViewById(R.id.rv_people)).getChildAt(0).performClick();
        await(() -> detail.getSupportFragmentManager().findFragmentById(R.id.containerFragment) instanceof FragmentVideoParticipant);
        return (FragmentVideoParticipant) detail.getSupportFragmentManager().findFragmentById(R.id.containerFragment);
    }

    /** The video screen's options menu, as its options button opens it. */
    private static android.view.Menu options(FragmentVideoParticipant video) throws Exception {
        assertTrue(video.getView().findViewById(R.id.iv_options).performClick());
        // The popup menu is held in the private field optionsMenu, so it is read by reflection to
        // reach its items.
        java.lang.reflect.Field menu = FragmentVideoParticipant.class.getDeclaredField("optionsMenu");
        menu.setAccessible(true);
        return ((PopupMenu) menu.get(video)).getMenu();
    }

    @Test
    public void participantVideoReportsAndLikes() throws Exception {
        annaTakesPart();
        // i runs from 100 to 120, adding 21 guests; with Anna that is the 22 counted below, while
        // user "7", added next, is not among them.
        for (int i = 100; i < 121; i++) { // 22 participants: more than the first page's 20
            server.users.put(String.valueOf(i), user(String.valueOf(i), "Guest " + i));
            server.participants.get("1").add(String.valueOf(i));
        }
        server.participants.get("1").add("7"); // joined: the page shows Leave
        EventDetailActivity detail = openFirstEvent();
        RecyclerView people = detail.findViewById(R.id.rv_people);
        await(() -> people.getAdapter().getItemCount() == 20);
        assertEquals(20, people.getAdapter().getItemCount());
        NestedScrollView page = detail.findViewById(R.id.nsv_content);
        // Scrolling the NestedScrollView to its content height reaches the bottom, which loads the
        // next page of participants.
        page.scrollTo(0, page.getChildAt(0).getHeight()); // the page's bottom asks for page 2
        await(() -> people.getAdapter().getItemCount() == 22);
        assertEquals(22, people.getAdapter().getItemCount());
        FragmentVideoParticipant video = openFirstParticipant(detail);
        // Anna's klip plays: its thumbnail makes way once the player is prepared
        View thumbnail = video.getView().findViewById(R.id.thumbnail);
        // Runs main-looper tasks due within 300 ms, including the one that hides the thumbnail.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the view tells so 300 ms on
        assertEquals(View.GONE, thumbnail.getVisibility());

        // options -> report -> the first reason -> not blocking too
        assertTrue(options(video).performIdentifierAction(R.id.report, 0));
        // The positive button accepts the report with the preselected first reason.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button answers no to also blocking, checked as block = false below.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> server.reports.size() == 1);
        assertEquals("8", server.reports.get(0).get("user").getAsString());
        assertFalse(server.reports.get(0).get("block").getAsBoolean());

        // Anna likes me too: the like is a match, shown as the feed shows one
        server.likes.add("8>7");
        View like = video.getView().findViewById(R.id.iv_like); // a finger's tap, which Leave must not take
        int[] at = new int[2];
        // getLocationInWindow gives the icon's top-left corner; adding half its width and height
        // aims the touch at its centre.
        like.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Dispatching through the decor view lets the window route the touch as a real tap
            // would, instead of calling the icon's click handler directly.
            detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + like.getWidth() / 2f, at[1] + like.getHeight() / 2f, 0));
        }
        // Waits for the like to reach the server and for the match dialog to be the shown
        // LoaderDialog instance.
        await(() -> server.likes.contains("7>8") && unnamed.LoaderDialog.instance instanceof unnamed.NewMatchDialog && unnamed.LoaderDialog.instance.isAdded());
        assertTrue(server.likes.contains("7>8"));
        unnamed.LoaderDialog match = unnamed.LoaderDialog.instance;
        assertTrue(match instanceof unnamed.NewMatchDialog && detail.getSupportFragmentManager().getFragments().contains(match));
        // The match text ends with the other user's name.
        assertTrue(((android.widget.TextView) match.getView().findViewById(R.id.tv_descr)).getText().toString().endsWith("Anna"));
    }

    @Test
    public void participantVideoBlocksWithAReasonAndReturnsToTheEvent() throws Exception {
        annaTakesPart();
        // Removes Anna's klip, so her video screen opens with nothing to play.
        server.klips.removeIf(klip -> klip.get("customerId").getAsString().equals("8"));
        EventDetailActivity detail = openFirstEvent();
        await(() -> ((RecyclerView) detail.findViewById(R.id.rv_people)).getChildCount() == 1);
        FragmentVideoParticipant video = openFirstParticipant(detail);
        // without a klip, no loader stays over the page
        assertFalse(unnamed.LoaderDialog.instance.isAdded());

        // a report begun with the third reason and cancelled leaves no reason behind
        assertTrue(options(video).performIdentifierAction(R.id.report, 0));
        android.support.v7.app.AlertDialog reasons = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 picks the third reason, and the negative button then cancels the report.
        reasons.getListView().performItemClick(null, 2, 2);
        reasons.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // options -> block -> the first reason: blocked at once, no second question
        assertTrue(options(video).performIdentifierAction(R.id.block, 0));
        // The positive button confirms the block with the preselected first reason.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> server.blocks.contains("7>8") && !video.isAdded());
        assertTrue(server.blocks.contains("7>8"));
        // The server's first report entry records reason 3.
        assertEquals(3, server.reports.get(0).get("reason").getAsInt());
        assertFalse(video.isAdded());
        // After the block, Anna is gone from the local database.
        assertEquals(null, UtilsDB.getCustomerById("8"));
    }

    /** Another user writes on the event's wall in the database stand-in. */
    private static void postOnWall(String eventId, String senderId, String body) {
        // Posts a text message, as image is null.
        postOnWall(eventId, senderId, body, null);
    }

    private static void postOnWall(String eventId, String senderId, String body, String image) {
        MyMessage message = new MyMessage();
        message.setImage(image);
        // The chat id matches the database path written to, LIVE_WALL_ plus the event id.
        message.setChatId("LIVE_WALL_" + eventId);
        message.setSenderId(senderId);
        message.setBody(body);
        // The type follows the image: "image" when one is given, "text" otherwise.
        message.setType(image == null ? "text" : "image");
        message.setTimestamp(System.currentTimeMillis());
        DatabaseReference post = wallOf(eventId).push();
        // push() creates a child with a newly generated key, which also becomes the message's id.
        message.setId(post.getKey());
        post.setValue(message);
    }

    /**
     * Reads the wall once: the listener stays registered, but the read flag makes later updates
     * return at once.
     */
    private static List<MyMessage> wall(String eventId) throws InterruptedException {
        List<MyMessage> messages = new ArrayList<>();
        AtomicReference<Boolean> read = new AtomicReference<>();
        wallOf(eventId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Later snapshots would add the same messages again, so only the first is kept.
                if (read.get() != null) return;
                for (DataSnapshot child : snapshot.getChildren()) {
                    messages.add(child.getValue(MyMessage.class));
                }
                read.set(true);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Waits, within the 10 s limit of await, for the first snapshot to arrive.
        await(() -> read.get() != null);
        return messages;
    }

    private static DatabaseReference wallOf(String eventId) {
        // Walls live under messages/LIVE_WALL_<event id>, the same path the app reads for event
        // "1".
        return FirebaseDatabase.getInstance().getReference("messages").child("LIVE_WALL_" + eventId);
    }

    @Test
    public void liveWallSavesAndShowsAMessageAndAnotherUsersMessageAppears() throws Exception {
        // Posted before the wall opens, so it is the first of the messages shown.
        postOnWall("1", "8", "Who is coming?");
        EventDetailActivity detail = openFirstEvent();
        assertTrue(detail.findViewById(R.id.iv_title).performClick());
        Intent next = shadowOf(detail).getNextStartedActivity();
        LiveWallActivity live = Robolectric.buildActivity(LiveWallActivity.class, next).setup().get();
        RecyclerView messages = live.findViewById(R.id.rv_livewall);
        await(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals(1, messages.getAdapter().getItemCount());

        ((EditText) live.findViewById(R.id.messageField)).setText("  Me!  ");
        // performClick returning true shows that the send button has a click listener.
        assertTrue(live.findViewById(R.id.sendButton).performClick());
        await(() -> messages.getAdapter().getItemCount() == 2);
        // Children come back in key order, and push keys follow creation time, so index 1 is the
        // message sent here.
        List<MyMessage> saved = wall("1");
        assertEquals(2, saved.size());
        // The surrounding spaces typed into the field are trimmed before saving.
        assertEquals("Me!", saved.get(1).getBody());
        assertEquals("7", saved.get(1).getSenderId());
        assertEquals(2, messages.getAdapter().getItemCount());

        // A message with an image and no body appears on the wall too.
        postOnWall("1", "8", null, server.baseUrl() + "files/photo.png");
        await(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals(3, messages.getAdapter().getItemCount());
    }
}
