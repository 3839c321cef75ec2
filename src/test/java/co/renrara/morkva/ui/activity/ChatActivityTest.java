package co.renrara.morkva.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.renrara.morkva.App;
import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import server.BackendServer;
import unnamed.ChatFragmentBindingImpl;
import unnamed.KlipRepository;
import unnamed.RestApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a match (me "7", Anna "8", dialog "d1"), against the backend and database stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private BackendServer server;
    private App app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
        app = (App) RuntimeEnvironment.getApplication();
        Preferences.setMyId("7");
        Preferences.setAuth("token-7");
        UtilsDB.saveCustomer(customer("7", "Max"));
        UtilsDB.saveCustomer(customer("8", "Anna"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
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
        db("users/7/chatIds/d1").setValue(true);
        db("users/8/chatIds/d1").setValue(true);
        db("chats/d1/userIds/7").setValue(true);
        db("chats/d1/userIds/8").setValue(true);
        db("chats/d1/creationTimestamp").setValue(1000L);
        if (history) {
            MyMessage hello = message("8", "Hi Max", 2000L);
            db("messages/d1/m2000").setValue(hello);
            db("chats/d1/lastMessageBody").setValue("Hi Max");
            db("chats/d1/lastMessageType").setValue("text");
            db("chats/d1/lastMessageSenderId").setValue("8");
            db("chats/d1/lastMessageTimestamp").setValue(2000L);
        }
        // As the home screen does once signed in.
        new KlipRepository(app).registerDevice(new RestApiClient(app));
        await(() -> UtilsDB.getMyDialogById("d1") != null && UtilsDB.getMyDialogById("d1").getCustomer() != null);
    }

    private static MyMessage message(String sender, String body, long timestamp) {
        MyMessage message = new MyMessage();
        message.setId("m" + timestamp);
        message.setChatId("d1");
        message.setSenderId(sender);
        message.setBody(body);
        message.setType("text");
        message.setTimestamp(timestamp);
        return message;
    }

    private ChatActivity open() throws InterruptedException {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(app, "8", "d1")).setup().get();
        await(() -> false);
        return activity;
    }

    /** Runs the main looper while io threads and the backend answer, until done holds (or 5 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages of a dialog in the database stand-in. */
    private static List<MyMessage> messagesIn(String dialogId) {
        List<MyMessage> messages = new ArrayList<>();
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
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Clicks the first view whose click listener is of the given type (views the binding wires by tag). */
    private static void click(View root, Class<?> listenerType) {
        View view = find(root, listenerType);
        assertNotNull(listenerType.getSimpleName(), view);
        assertTrue(view.performClick());
    }

    private static View find(View view, Class<?> listenerType) {
        if (listenerType.isInstance(shadowOf(view).getOnClickListener())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), listenerType);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSentTextLandsInTheDatabaseAndOnScreenAndTheMatchsAnswerAppears() throws Exception {
        match(true);
        ChatActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.chatRecyclerView);
        assertTrue(shows(list, "Hi Max"));

        TextView field = activity.findViewById(R.id.messageField);
        field.setText("Hello Anna");
        click(list.getRootView(), ChatFragmentBindingImpl.GalleryListener.class);
        await(() -> shows(list, "Hello Anna"));

        List<MyMessage> sent = messagesIn("d1");
        assertEquals(2, sent.size());
        MyMessage mine = sent.get(0).getSenderId().equals("7") ? sent.get(0) : sent.get(1);
        assertEquals("Hello Anna", mine.getBody());
        assertEquals("text", mine.getType());
        assertEquals("7", mine.getSenderId());
        assertNotNull(UtilsDB.getMyMessageById(mine.getId()));
        assertTrue(shows(list, "Hello Anna"));
        assertEquals("", field.getText().toString());

        MyMessage answer = message("8", "How are you?", System.currentTimeMillis());
        db("messages/d1/" + answer.getId()).setValue(answer);
        await(() -> shows(list, "How are you?"));
        assertTrue(shows(list, "How are you?"));
    }
}
