/*
 * Checks the app's network manager against the Firebase Realtime Database client as it runs under
 * Robolectric, together with the local UtilsDB store. setUp makes "me" the own id and saves
 * customers "me" and "p1" and an empty dialog d1. One test publishes an own text and reads it back
 * from messages/d1, from chats/d1 and from the local dialog. The other connects as "me" and saves
 * two partner messages, expecting the first to be stored without counting as unread and the second
 * to count as one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseChatManagerTest {

    private App app;

    @Before
    public void setUp() {
        // The Robolectric application is cast to App because the network manager is reached
        // through it.
        app = (App) RuntimeEnvironment.getApplication();
        Preferences.setMyId("me");
        UtilsDB.saveCustomer(customer("me"));
        UtilsDB.saveCustomer(customer("p1"));
        MyDialog dialog = new MyDialog();
        dialog.setDialogId("d1");
        UtilsDB.saveDialog(dialog);
    }

    private static Customer customer(String id) {
        Customer customer = new Customer();
        customer.setId(id);
        customer.setBirthday("1990-01-01");
        return customer;
    }

    private static MyMessage text(String senderId, String body) {
        MyMessage message = new MyMessage();
        message.setChatId("d1");
        message.setSenderId(senderId);
        message.setType("text");
        message.setBody(body);
        return message;
    }

    /**
     * The listener is attached, the main looper is drained so the value callback can run, and the
     * listener is removed again. If no callback arrived or the read was cancelled, the result is
     * null.
     */
    private static <T> T read(DatabaseReference reference, Class<T> type) {
        // A one-element array lets the anonymous listener hand its value out, since it cannot
        // assign a local variable.
        Object[] value = new Object[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        reference.addValueEventListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        reference.removeEventListener(listener);
        return type.cast(value[0]);
    }

    @Test
    public void aPublishedTextLandsInTheTreeAndTheLocalDialog() {
        MyMessage message = text("me", "Hi there");
        app.getNetworkManager().publishMessage(message);
        shadowOf(Looper.getMainLooper()).idle();

        DatabaseReference root = FirebaseDatabase.getInstance().getReference("");
        // The message's id is read only after publishing, as the key under messages/d1 where the
        // message was stored.
        MyMessage stored = read(root.child("messages").child("d1").child(message.getId()), MyMessage.class);
        assertEquals("Hi there", stored.getBody());
        // Publishing must also write the text as the chat's lastMessageBody, both in the tree and
        // in the local dialog.
        assertEquals("Hi there", read(root.child("chats").child("d1").child("lastMessageBody"), String.class));
        assertEquals("Hi there", UtilsDB.getMyDialogById("d1").getLastMessage());
    }

    @Test
    public void aPartnersMessagesReachTheStoreAndOnlyLaterOnesCountAsUnread() {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference("");
        // d1 is made a chat of both users, and is listed under the own user's chatIds, so
        // connecting as "me" can find the dialog.
        root.child("chats").child("d1").child("userIds").child("me").setValue(true);
        root.child("chats").child("d1").child("userIds").child("p1").setValue(true);
        root.child("users").child("me").child("chatIds").child("d1").setValue(true);
        app.getNetworkManager().connectToUser("me", new RestApiClient(app));
        // Idling lets the listeners set up by connectToUser receive the current tree before any
        // message is saved.
        shadowOf(Looper.getMainLooper()).idle();

        MyMessage first = text("p1", "Hello");
        app.getNetworkManager().saveMessage(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(UtilsDB.getMyMessageById(first.getId()));
        // The first partner message is stored but must leave the unread count at 0.
        assertEquals(0, UtilsDB.getMyDialogById("d1").getUnreadMessageCount());

        MyMessage second = text("p1", "Still there?");
        app.getNetworkManager().saveMessage(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(UtilsDB.getMyMessageById(second.getId()));
        // The second partner message must raise the unread count to 1.
        assertEquals(1, UtilsDB.getMyDialogById("d1").getUnreadMessageCount());
    }
}
