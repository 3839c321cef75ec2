/*
 * Drives the chat screen end to end under Robolectric, against a local backend started for each
 * test and chat data written straight into the Firebase database paths the app reads. setUp
 * registers users 7 and 8 on the backend, signs in as 7 through the token endpoint and stores both
 * customers locally. match then writes dialog d1 and waits until the app has turned it into a
 * local dialog. Each test opens ChatActivity, or MainActivity through home, and drives it through
 * views found by their click-listener type. It then checks the database, the local store and the
 * requests the backend recorded, waiting on asynchronous work with await, which pumps the main
 * looper in 20 ms steps.
 */
package co.renrara.morkva.ui.activity;

import android.databinding.DataBindingUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStreamReader;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import io.realm.Realm;
import host.Device;
import server.BackendServer;
import co.renrara.morkva.ui.fragment.chat.FragmentChatProfile;
import unnamed.ChatFragmentBindingImpl;
import unnamed.ChatTimeBinding;
import unnamed.ChatVideoRequestFragment;
import unnamed.VideoRequestPartnerBindingImpl;
import unnamed.KlipRepository;
import unnamed.LoaderDialog;
import unnamed.NewMatchDialog;
import unnamed.RestApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a match (me "7", Anna "8", dialog "d1"), against the backend and database stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Started fresh for each test and stopped in tearDown; tests seed users into it and read or
     * set its chatStats, reports, likes and failingUploads.
     */
    private BackendServer server;
    private App app;

    /**
     * Order matters: the server must be running before token posts to it, and the id and auth are
     * stored before any screen is built, so the app acts as user 7.
     */
    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // Code that reads the backend.url property gets this server's base URL; tearDown clears it
        // again so it does not carry over past this test.
        System.setProperty("backend.url", server.baseUrl());
        app = (App) RuntimeEnvironment.getApplication();
        server.users.put("7", user("7", "Max"));
        server.users.put("8", user("8", "Anna"));
        Preferences.setMyId("7");
        // The auth is a session token issued by the server for "fb-7", the same fb_access_token
        // that user("7", ...) registered just above.
        Preferences.setAuth(token("fb-7"));
        UtilsDB.saveCustomer(customer("7", "Max"));
        UtilsDB.saveCustomer(customer("8", "Anna"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /**
     * The fb_access_token follows "fb-" + id, so user 7 carries "fb-7", which is exactly what
     * setUp exchanges for a session token.
     */
    private static JsonObject user(String id, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("fb_access_token", "fb-" + id);
        user.addProperty("birthday", "1995-05-05");
        user.addProperty("gender", "female");
        user.addProperty("email", name.toLowerCase() + "@example.com");
        return user;
    }

    /** The backend's session token for a user, as sign-in gets it. */
    private String token(String fbToken) throws Exception {
        // Posts {"fb_access_token": ...} as JSON to api/v2/tokens and reads the "token" string
        // from the JSON reply; an error status makes getInputStream throw, which fails setUp.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "api/v2/tokens").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"fb_access_token\":\"" + fbToken + "\"}").getBytes("UTF-8"));
        try (InputStreamReader in = new InputStreamReader(post.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject().get("token").getAsString();
        }
    }

    private static Customer customer(String id, String name) {
        Customer customer = new Customer();
        customer.setId(id);
        customer.setName(name);
        customer.setBirthday("1995-05-05");
        return customer;
    }

    private static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** What the backend writes for a match; with a first message from Anna when history is set. */
    private void match(boolean history) throws InterruptedException {
        // Membership is written on both sides, under each user's chatIds and under the chat's
        // userIds, so d1 is reachable from either user.
        db("users/7/chatIds/d1").setValue(true);
        db("users/8/chatIds/d1").setValue(true);
        db("chats/d1/userIds/7").setValue(true);
        db("chats/d1/userIds/8").setValue(true);
        db("chats/d1/creationTimestamp").setValue(1000L);
        // Without history the chat has no message and no lastMessage fields, which the
        // klip-request tests rely on.
        if (history) {
            // Timestamp 2000 gives the id "m2000", and the chat's lastMessage fields copy the same
            // body, type, sender and timestamp, so the conversation list and the message agree.
            MyMessage hello = message("8", "Hi Max", 2000L);
            db("messages/d1/m2000").setValue(hello);
            db("chats/d1/lastMessageBody").setValue("Hi Max");
            db("chats/d1/lastMessageType").setValue("text");
            db("chats/d1/lastMessageSenderId").setValue("8");
            db("chats/d1/lastMessageTimestamp").setValue(2000L);
        }
        // As the home screen does once signed in.
        new KlipRepository(app).registerDevice(new RestApiClient(app));
        // Waits up to about 5 s for the app to store d1 locally with its customer resolved; the
        // null check comes first, so getCustomer is only called on an existing dialog.
        await(() -> UtilsDB.getMyDialogById("d1") != null && UtilsDB.getMyDialogById("d1").getCustomer() != null);
    }

    private static MyMessage message(String sender, String body, long timestamp) {
        MyMessage message = new MyMessage();
        // The id is derived from the timestamp, e.g. message("8", "Hi Max", 2000L) gets "m2000";
        // since tests write at messages/d1/ + id, two messages with the same timestamp would
        // overwrite each other.
        message.setId("m" + timestamp);
        message.setChatId("d1");
        message.setSenderId(sender);
        message.setBody(body);
        message.setType("text");
        message.setTimestamp(timestamp);
        // Every message built here starts as delivered; tests change the status themselves where
        // they need another.
        message.setStatusId(Consts.MessageStatus.DELIVERED.ordinal());
        return message;
    }

    private ChatActivity open() throws InterruptedException {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(app, "8", "d1")).setup().get();
        // The condition never holds, so this always runs all 250 rounds, about 5 s, giving the
        // screen time to load from the database and backend before the test looks at it.
        await(() -> false);
        return activity;
    }

    /** Runs the main looper while io threads and the backend answer, until done holds (or 5 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of idling and sleeping 20 ms, 250 × 20 ms = 5000 ms, stopping early
        // once done holds; it never fails by itself, so callers assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle so callbacks posted during the final sleep run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages of a dialog in the database stand-in. */
    private static List<MyMessage> messagesIn(String dialogId) {
        List<MyMessage> messages = new ArrayList<>();
        // The listener copies every child into the list and then removes itself, so later database
        // changes don't alter the list already returned.
        db("messages/" + dialogId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                messages.clear();
                for (DataSnapshot child : snapshot.getChildren()) messages.add(child.getValue(MyMessage.class));
                db("messages/" + dialogId).removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Only this idle lets the callback run; if the data arrives later the returned list stays
        // empty, which is why callers poll messagesIn inside await.
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    private static boolean shows(View view, String text) {
        // A TextView counts only if its text is exactly equal and it is shown, so hidden views and
        // partial matches are passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            // Depth-first through every child, returning true at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Clicks the first view whose click listener is of the given type (views the binding wires by tag). */
    private static void click(View root, Class<?> listenerType) {
        // find stops at the first match in depth-first order, so when several views share a
        // listener type, the one earliest in the tree is clicked.
        View view = find(root, listenerType);
        assertNotNull(listenerType.getSimpleName(), view);
        // performClick returns false for a view without a click listener, which fails the test.
        assertTrue(view.performClick());
    }

    private static View find(View view, Class<?> listenerType) {
        // Views without a listener yield null here, and isInstance(null) is false, so they never
        // match.
        if (listenerType.isInstance(shadowOf(view).getOnClickListener())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), listenerType);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps an item of the popup menu on screen. */
    private static void choosePopupItem(int position) {
        // The popup menu sits in its own window outside the activity's view tree, so every root
        // view WindowManagerGlobal knows of is searched.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView items = listIn(windows.getRootView(name));
            if (items != null) {
                // getChildAt indexes the rows laid out on screen, so the position must be a
                // visible row; the adapter supplies the item id.
                assertTrue(items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position)));
                return;
            }
        }
        // Reached only when no window root holds a ListView.
        throw new AssertionError("no popup menu on screen");
    }

    private static ListView listIn(View view) {
        // Depth-first; the first ListView found wins.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSentTextLandsInTheDatabaseAndOnScreenAndTheMatchsAnswerAppears() throws Exception {
        // With history, Anna's "Hi Max" is already in the chat before it opens.
        match(true);
        ChatActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.chatRecyclerView);
        assertTrue(shows(list, "Hi Max"));

        TextView field = activity.findViewById(R.id.messageField);
        field.setText("Hello Anna");
        // The view wired with GalleryListener is the one that sends the field's text.
        click(list.getRootView(), ChatFragmentBindingImpl.GalleryListener.class);
        await(() -> shows(list, "Hello Anna"));

        List<MyMessage> sent = messagesIn("d1");
        assertEquals(2, sent.size());
        // Children come back in database order, so the sender id, not the position, picks the sent
        // message; the other one is Anna's "Hi Max".
        MyMessage mine = sent.get(0).getSenderId().equals("7") ? sent.get(0) : sent.get(1);
        assertEquals("Hello Anna", mine.getBody());
        assertEquals("text", mine.getType());
        assertEquals("7", mine.getSenderId());
        // The sent message is also stored locally under the same id.
        assertNotNull(UtilsDB.getMyMessageById(mine.getId()));
        assertTrue(shows(list, "Hello Anna"));
        // The field is emptied once the text has gone out.
        assertEquals("", field.getText().toString());
        // Anna reads it: the read mark reaches the local store.
        mine.setStatusId(Consts.MessageStatus.READ.ordinal());
        // Anna's side is played by writing the same message back with READ status at its own path.
        db("messages/d1/" + mine.getId()).setValue(mine);
        await(() -> UtilsDB.getMyMessageById(mine.getId()).getStatusId() == Consts.MessageStatus.READ.ordinal());
        assertEquals(Consts.MessageStatus.READ.ordinal(), UtilsDB.getMyMessageById(mine.getId()).getStatusId());

        // The current time as timestamp puts the answer on today, which the header check below
        // relies on; its id is "m" plus that time.
        MyMessage answer = message("8", "How are you?", System.currentTimeMillis());
        db("messages/d1/" + answer.getId()).setValue(answer);
        await(() -> shows(list, "How are you?"));
        assertTrue(shows(list, "How are you?"));
        // today's messages get the day's header
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each adapter position gets its header view, whose binding holds the day label; the
            // list of labels is printed if the assertion fails.
            days.add(DataBindingUtil.<ChatTimeBinding>getBinding(headers.getHeaderView(list, i)).timeView.getText().toString());
        }
        assertTrue(days.toString(), days.contains("Today"));
        // Shown is read: the answer is marked read in the database and the local store.
        await(() -> messagesIn("d1").stream().anyMatch(m -> m.getId().equals(answer.getId()) && m.getStatusId() == Consts.MessageStatus.READ.ordinal()));
        assertTrue(messagesIn("d1").stream().anyMatch(m -> m.getId().equals(answer.getId()) && m.getStatusId() == Consts.MessageStatus.READ.ordinal()));
        assertEquals(Consts.MessageStatus.READ.ordinal(), UtilsDB.getMyMessageById(answer.getId()).getStatusId());

        // A second after opening, then every minute, the chat reports the messages sent in it.
        await(() -> !server.chatStats.isEmpty());
        // The first report names the partner id "8" and carries a messages_sent field.
        assertEquals("8", server.chatStats.get(0).get("partner").getAsString());
        assertTrue(server.chatStats.get(0).has("messages_sent"));
    }

    @Test
    public void aChatWhoseMatchIsNotStoredCloses() throws Exception {
        match(true);
        // Customer "9" was never stored (setUp saves only 7 and 8), so the chat has no match to
        // show.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(app, "9", "d1")).setup().get();
        // Finishing may happen after setup returns, so it is polled.
        await(() -> activity.isFinishing());

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedImageIsUploadedAndSentAsAnImageMessage() throws Exception {
        match(true);
        ChatActivity activity = open();
        // The ExpandListener view starts GalleryActivity for a result.
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.ExpandListener.class);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());

        // A 40×30 PNG in the app's files directory serves as the picked image; its absolute path
        // comes back under the "image_data" extra.
        File picked = new File(app.getFilesDir(), "dog.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("image_data", picked.getAbsolutePath()));
        await(() -> messagesIn("d1").stream().anyMatch(m -> "image".equals(m.getType())));

        MyMessage image = messagesIn("d1").stream().filter(m -> "image".equals(m.getType())).findFirst().get();
        assertEquals("7", image.getSenderId());
        // The image URL must point into the server's files/ area, and fetching it must give 200
        // with content, which shows the upload reached the server.
        assertTrue(image.getImage(), image.getImage().startsWith(server.baseUrl() + "files/"));
        HttpURLConnection stored = (HttpURLConnection) new URL(image.getImage()).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertTrue(stored.getContentLength() > 0);
    }

    @Test
    public void aCameraPhotoIsSentWhenTheChatWasRecreatedWhileTheCameraWasOpen() throws Exception {
        match(true);
        // Both permissions are granted up front so no permission request interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // A camera activity resolving ACTION_IMAGE_CAPTURE is registered so the capture intent has
        // a target.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(app, "8", "d1")).setup();
        await(() -> false);
        // The DeleteListener view starts the capture intent, handing a file Uri in EXTRA_OUTPUT.
        click(chat.get().getWindow().getDecorView(), ChatFragmentBindingImpl.DeleteListener.class);
        Uri output = shadowOf(chat.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes its photo into the file it was handed; meanwhile the system recreates the chat.
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // recreate destroys and rebuilds the activity, so whatever the chat needs about the
        // pending photo must survive through saved state.
        chat.recreate();
        await(() -> false);

        // Request code 19 with null data: the result carries no image, so the recreated chat can
        // only send the photo from the output file it kept across recreation.
        chat.get().onActivityResult(19, Activity.RESULT_OK, null);
        await(() -> messagesIn("d1").stream().anyMatch(m -> "image".equals(m.getType())));
        assertTrue(messagesIn("d1").stream().anyMatch(m -> "image".equals(m.getType()) && "7".equals(m.getSenderId())));
    }

    @Test
    public void theFirstMessageToANewMatchIsAKlipRequest() throws Exception {
        match(false);
        ChatActivity activity = open();
        TextView field = activity.findViewById(R.id.messageField);
        // Without history the field shows the chat_video_request_hint string as its hint.
        assertEquals(activity.getString(R.string.chat_video_request_hint), field.getHint().toString());
        field.setText("Show me your dog");
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.GalleryListener.class);
        // Waits both for the message and for the local dialog to record the pending klip.
        await(() -> !messagesIn("d1").isEmpty() && UtilsDB.getMyDialogById("d1").getPendingKlipMid() != null);

        MyMessage request = messagesIn("d1").get(0);
        assertEquals("klip_request", request.getType());
        // The body is a fixed marker string; the typed text travels as overlay text instead.
        assertEquals("a?|$$video_request$$|?a", request.getBody());
        assertEquals("Show me your dog", request.getOverlayText());
        // The local dialog keeps the request's message id and its sender "7" as the pending klip.
        assertEquals(request.getId(), UtilsDB.getMyDialogById("d1").getPendingKlipMid());
        assertEquals("7", UtilsDB.getMyDialogById("d1").getPendingKlipUid());
    }

    @Test
    public void aTextAfterTheKlipRequestIsSentWhole() throws Exception {
        match(false);
        ChatActivity activity = open();
        TextView field = activity.findViewById(R.id.messageField);
        field.setText("Show me your dog");
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.GalleryListener.class);
        // The first send produces the request; it is awaited before the second send.
        await(() -> !messagesIn("d1").isEmpty());

        // The text is long on purpose, and the body must equal it exactly, so it may not be cut.
        String text = "Hi Anna, here is a longer text than a klip request may hold, all of it";
        field.setText(text);
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.GalleryListener.class);
        await(() -> messagesIn("d1").stream().anyMatch(m -> "text".equals(m.getType())));
        assertTrue(messagesIn("d1").stream().anyMatch(m -> "text".equals(m.getType()) && text.equals(m.getBody())));
    }

    @Test
    public void theMatchsKlipRequestOpensTheReplyScreenAndTheRecordedReplyIsSent() throws Exception {
        recordReply();
        // The request recordReply wrote, with id "m3000".
        MyMessage request = messagesIn("d1").stream().filter(m -> "klip_request".equals(m.getType())).findFirst().get();
        // Waits until the recorded reply exists as a delivered klip message.
        await(() -> messagesIn("d1").stream().anyMatch(m -> "klip".equals(m.getType()) && m.getStatusId() == Consts.MessageStatus.DELIVERED.ordinal()));

        MyMessage klip = messagesIn("d1").stream().filter(m -> "klip".equals(m.getType())).findFirst().get();
        // The reply links back to the request through parentId, and both its video and image URLs
        // point into the server's files/ area.
        assertEquals(request.getId(), klip.getParentId());
        assertEquals("7", klip.getSenderId());
        assertTrue(klip.getDataSource(), klip.getDataSource().startsWith(server.baseUrl() + "files/"));
        assertTrue(klip.getImage(), klip.getImage().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void aReplyWhoseUploadFailsShowsAsNotSentAndTheUploadServiceStops() throws Exception {
        // Set before recordReply so the server is already in its failing mode when the upload
        // service runs.
        server.failingUploads = 1;
        VideoUploadService service = recordReply();
        // the reply stays on this phone alone, marked as not sent
        BooleanSupplier notSent = () -> Realm.getDefaultInstance().where(MyMessage.class).equalTo("type", "klip")
                .equalTo("statusId", Consts.MessageStatus.NOT_DELIVERED.ordinal()).findFirst() != null;
        // Queries Realm directly for any klip message with NOT_DELIVERED status.
        await(notSent);
        assertTrue(notSent.getAsBoolean());
        // After the failure the service stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The match asks for a klip, which is recorded in its reply screen; returns the upload service that sends it. */
    private VideoUploadService recordReply() throws Exception {
        // Without history, so the request is the chat's first message.
        match(false);
        // Timestamp 3000 gives id "m3000"; the body is the same marker string a sent request
        // carries, with type, overlay text and pending flag set below.
        MyMessage request = message("8", "a?|$$video_request$$|?a", 3000L);
        request.setType("klip_request");
        request.setOverlayText("Your dog?");
        request.setPending(true);
        db("messages/d1/" + request.getId()).setValue(request);
        // Camera and audio are granted so the reply screen can record without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the phone: its CPU's FFmpeg binary does not run here, so recording takes its failure path
        Device.setUp();
        ChatActivity activity = open();
        // The request row is the view wired with RequestPartnerClickHandler.
        View row = find(activity.findViewById(R.id.chatRecyclerView), VideoRequestPartnerBindingImpl.RequestPartnerClickHandler.class);
        assertNotNull(row);
        assertTrue(row.performClick());
        // Advances the main looper's clock by one second so delayed posts run, then waits the full
        // 5 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> false);

        // The reply screen replaces the chat in chat_container.
        Fragment reply = activity.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        assertTrue(reply instanceof ChatVideoRequestFragment);

        // The recording ends (klip.mp4 in the cache): the reply goes to the upload service.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "klip.mp4"))) {
            // 2048 zero bytes, so the recording file exists and is not empty.
            out.write(new byte[2048]);
        }
        ((ChatVideoRequestFragment) reply).showLoadingView();
        Intent upload;
        // Services started earlier are skipped; if the queue runs out first, getNextStartedService
        // returns null and the loop throws.
        do {
            upload = shadowOf(app).getNextStartedService();
        } while (!VideoUploadService.class.getName().equals(upload.getComponent().getClassName()));
        assertEquals("co.renrara.morkva.chat", upload.getAction());
        // The service is built from the same intent and given one start command with startId 1, so
        // its work runs here; the instance is returned so its stop state can be checked.
        return Robolectric.buildService(VideoUploadService.class, upload).create().startCommand(0, 1).get();
    }

    @Test
    public void unmatchingWithAReasonIsRecordedByTheServerAndClosesTheChat() throws Exception {
        match(true);
        ChatActivity activity = open();
        // The MoreListener view opens the popup menu, whose item 0 leads to the unmatch reasons.
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.MoreListener.class);
        choosePopupItem(0);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 in the unmatch list is sent as reason 3, so this list maps positions to
        // reasons one-based.
        reasons.getListView().performItemClick(reasons.getListView().getChildAt(2), 2, 2);
        assertTrue(reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Waits for both the report to arrive and the chat to finish.
        await(() -> !server.reports.isEmpty() && activity.isFinishing());

        assertEquals(1, server.reports.size());
        assertEquals(3, server.reports.get(0).get("reason").getAsInt());
        // Unmatching sends block true and removes the local dialog d1.
        assertTrue(server.reports.get(0).get("block").getAsBoolean());
        assertEquals(null, UtilsDB.getMyDialogById("d1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReportWithoutUnmatchKeepsTheChat() throws Exception {
        match(true);
        ChatActivity activity = open();
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.MoreListener.class);
        // Popup item 1 opens the report reasons.
        choosePopupItem(1);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // The report list leaves out the first reason: its second item is the third reason.
        reasons.getListView().performItemClick(reasons.getListView().getChildAt(1), 1, 1);
        assertTrue(reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Idling shows the follow-up dialog before it is fetched as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        // "Unmatch as well?" No.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        await(() -> !server.reports.isEmpty());

        assertEquals(3, server.reports.get(0).get("reason").getAsInt());
        // A report alone sends block false, keeps the local dialog and leaves the chat open.
        assertTrue(!server.reports.get(0).get("block").getAsBoolean());
        assertNotNull(UtilsDB.getMyDialogById("d1"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aReportConfirmedWithItsPreselectedReasonSendsThatReason() throws Exception {
        match(true);
        ChatActivity activity = open();
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.MoreListener.class);
        choosePopupItem(1);
        // The first report item, the second reason, stands checked.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Idling shows the follow-up dialog, which is declined below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        await(() -> !server.reports.isEmpty());

        // The preselected first report item is sent as reason 2, consistent with position + 2 in
        // the report list (position 1 gave reason 3).
        assertEquals(2, server.reports.get(0).get("reason").getAsInt());
    }

    @Test
    public void offlineTheUnmatchShowsTheConnectionBannerAndSendsNothing() throws Exception {
        match(true);
        ChatActivity activity = open();
        // Connectivity is switched off only after the chat has opened.
        Preferences.setConnected(false);
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.MoreListener.class);
        choosePopupItem(0);
        await(() -> false);

        // The connection banner shows, nothing reaches the server and the dialog stays stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_connection).getVisibility());
        assertTrue(server.reports.isEmpty());
        assertNotNull(UtilsDB.getMyDialogById("d1"));
    }

    @Test
    public void tappingAnImageOpensTheImageViewer() throws Exception {
        match(false);
        // An image message from Anna whose image URL lies under files/.
        MyMessage photo = message("8", "image ", 3000L);
        photo.setType("image");
        photo.setImage(server.baseUrl() + "files/dog.jpg");
        db("messages/d1/" + photo.getId()).setValue(photo);
        ChatActivity activity = open();
        // iv_myvideo is the image view of this single message.
        assertTrue(activity.findViewById(R.id.iv_myvideo).performClick());

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the URL under "image_data".
        assertEquals(photo.getImage(), viewer.getStringExtra("image_data"));
        // The ImageActivity built from that intent must show iv_image.
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        assertTrue(image.findViewById(R.id.iv_image).isShown());
    }

    @Test
    public void theMatchsProfileOpensFromTheChat() throws Exception {
        // A klip for 8 is stored before the chat opens, so the profile has one to show.
        klip("8");
        match(true);
        ChatActivity activity = open();
        // The DoneListener view opens FragmentChatProfile in chat_container.
        click(activity.getWindow().getDecorView(), ChatFragmentBindingImpl.DoneListener.class);
        await(() -> false);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.chat_container) instanceof FragmentChatProfile);
        TextView nameAge = activity.findViewById(R.id.fragment_feed_customer_name_age_txt);
        assertTrue(nameAge.getText().toString().startsWith("Anna, "));
    }

    private void klip(String customerId) {
        Klip klip = new Klip();
        // The id is "k" + customerId, so klip("8") is "k8", and repeated calls for one customer
        // update the same record through copyToRealmOrUpdate.
        klip.setId("k" + customerId);
        klip.setCustomerId(customerId);
        klip.setVideo(server.baseUrl() + "files/k" + customerId + ".mp4");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(klip));
    }

    /** The home screen of the signed-in user, opened as a notification opens it (or plainly). */
    private MainActivity home(Intent intent) throws InterruptedException {
        // The GDPR screen is marked as seen and a klip for 7 is stored before the home is built.
        Preferences.setGDPRShown(true);
        klip("7");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // Added before setup, so closeHomes destroys the home even if setup throws.
        homes.add(controller);
        MainActivity home = controller.setup().get();
        // Waits up to about 5 s until the messages list view exists.
        await(() -> home.findViewById(R.id.rv_messages) != null);
        return home;
    }

    /**
     * Every home controller built by home, destroyed after each test.
     */
    private final List<ActivityController<MainActivity>> homes = new ArrayList<>();

    @After
    public void closeHomes() {
        // Destroys each home so its activity does not outlive the test.
        homes.forEach(ActivityController::destroy);
    }

    /** The next activity the screen started, past any service or other screen it started before. */
    private static Intent nextStarted(Activity activity, Class<?> type) {
        // Each call consumes the next started intent, so the intents skipped here are gone for
        // later calls; intents without a component are skipped as well.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        // Reached once the queue is empty with no match.
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    @Test
    public void theConversationsListShowsTheDialogWithItsLastMessageAndOpensItsChat() throws Exception {
        match(true);
        MainActivity home = home(new Intent(app, MainActivity.class));
        ((View) home.findViewById(R.id.iv_chat).getParent()).performClick();
        // After the tap on the parent of iv_chat, the home shows the conversations list.
        RecyclerView dialogs = home.findViewById(R.id.rv_messages);
        await(() -> shows(dialogs, "Anna"));
        assertTrue(shows(dialogs, "Anna"));
        assertTrue(shows(dialogs, "Hi Max"));

        // d1 is the only dialog, in row 0; tapping it starts ChatActivity with customer_id "8" and
        // dialog_id "d1".
        assertTrue(dialogs.getChildAt(0).performClick());
        Intent chat = nextStarted(home, ChatActivity.class);
        assertEquals("8", chat.getStringExtra("customer_id"));
        assertEquals("d1", chat.getStringExtra("dialog_id"));
    }

    @Test
    public void theNewMatchDialogOpensTheChatWithTheMatch() throws Exception {
        match(false);
        MainActivity home = home(new Intent(app, MainActivity.class));
        // The new-match notification's tap, while the home is open.
        homes.get(0).newIntent(new Intent(app, MainActivity.class).putExtra("morkva_action", "new_match").putExtra("user_id", "8"));
        // The dialog is reached through LoaderDialog.instance, which must be a NewMatchDialog that
        // is added.
        await(() -> LoaderDialog.instance instanceof NewMatchDialog && LoaderDialog.instance.isAdded());
        assertTrue(LoaderDialog.instance instanceof NewMatchDialog && LoaderDialog.instance.isAdded());
        View match = LoaderDialog.instance.getView();
        // tv_descr ends with the match's name.
        assertTrue(((TextView) match.findViewById(R.id.tv_descr)).getText().toString().endsWith("Anna"));

        // btn_klip starts the chat; after idling, the dialog is no longer added.
        assertTrue(match.findViewById(R.id.btn_klip).performClick());
        Intent chat = nextStarted(home, ChatActivity.class);
        assertEquals("8", chat.getStringExtra("customer_id"));
        assertEquals("d1", chat.getStringExtra("dialog_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!LoaderDialog.instance.isAdded());
    }

    @Test
    public void aMutualLikeGetsItsChatWhichTheMatchDialogOpens() throws Exception {
        // An entry is seeded in the server's likes before the home opens.
        server.likes.add("8>7");
        MainActivity home = home(new Intent(app, MainActivity.class));
        // The like, as the feed sends it.
        new RestApiClient(app).sendLike("8", 0).subscribe(answer -> { }, error -> { });
        await(() -> UtilsDB.getMyDialogByPartnerId("8") != null);
        // The chat id is whatever the app stored for partner 8; no d1 was written in this test.
        String chatId = UtilsDB.getMyDialogByPartnerId("8").getDialogId();

        homes.get(0).newIntent(new Intent(app, MainActivity.class).putExtra("morkva_action", "new_match").putExtra("user_id", "8"));
        await(() -> LoaderDialog.instance instanceof NewMatchDialog && LoaderDialog.instance.isAdded());
        assertTrue(LoaderDialog.instance.getView().findViewById(R.id.btn_klip).performClick());
        Intent chat = nextStarted(home, ChatActivity.class);
        assertEquals("8", chat.getStringExtra("customer_id"));
        // The chat opened by the dialog carries that stored chat id.
        assertEquals(chatId, chat.getStringExtra("dialog_id"));
    }
}
