/*
 * Exercises UtilsDB against a real Realm store, opened the way openStore configures it. A customer
 * parsed from backend JSON is saved twice, read back with its klips sorted, and deleted. A
 * dialog's unread count is made to follow its messages and the counter methods. Opening a store at
 * a higher schema version than before must clear Preferences. setUp sets the own id to "me", which
 * the unread count uses to tell own messages from the partner's.
 */
package co.renrara.morkva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.classmodel.firebase.FirebaseDilog;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.utils.realm.MyRealmMigration;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsDBTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Preferences must be initialised with the context before any setter, such as setMyId, is
        // used.
        Preferences.init(context);
        Preferences.setMyId("me");
    }

    /** What App.initRealm does (at schema version 5), at the given version. */
    private void openStore(long schemaVersion) {
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("klip.realm")
                .schemaVersion(schemaVersion)
                .migration(new MyRealmMigration())
                .build());
        // Getting the default instance opens the file. If the stored schema version is lower than
        // the one configured, MyRealmMigration runs at this point.
        Realm.getDefaultInstance();
    }

    @Test
    public void savesCustomerWithKlipsAndReadsItBack() {
        openStore(5L);
        // The klips come in the wrong order (k2 before k1) and carry no customer id. "city" is
        // expected back as the hometown and the discovery "radius" as the looking-for range.
        String json = "{\"id\":\"c1\",\"name\":\"Ann\",\"birthday\":\"1990-06-15\",\"city\":\"Kyiv\","
                + "\"discovery\":{\"youngest\":20,\"oldest\":30,\"gender\":\"male\",\"radius\":50},"
                + "\"klips\":[{\"id\":\"k2\",\"position\":2},{\"id\":\"k1\",\"position\":1}]}";
        ResponseNewCustomer response = new Gson().fromJson(json, ResponseNewCustomer.class);

        UtilsDB.saveCustomer(response.getCustomer());
        // The second save must not duplicate anything: the assertions below still expect exactly
        // two klips.
        UtilsDB.saveCustomer(response.getCustomer());

        Customer stored = UtilsDB.getCustomerById("c1");
        assertEquals("Ann", stored.getName());
        assertEquals("Kyiv", stored.getHometown());
        assertEquals(50, stored.getLookingFor().getRange());
        RealmResults<Klip> klips = UtilsDB.getKlipsSorted("c1");
        assertEquals(2, klips.size());
        // getKlipsSorted orders by position, so k1 (position 1) comes before k2 (position 2).
        assertEquals("k1", klips.get(0).getId());
        // The customer id was absent from the klip JSON, so saving the customer is what fills it
        // in on each klip.
        assertEquals("c1", klips.get(1).getCustomerId());

        UtilsDB.deleteCustomerById("c1");
        assertNull(UtilsDB.getCustomerById("c1"));
    }

    @Test
    public void countsUnreadMessagesOfADialog() {
        openStore(5L);
        // Only m1 and m2 are both from the partner and still DELIVERED: m3 is the own message and
        // m4 is already READ. That makes the expected unread count 2.
        UtilsDB.addMessages(new ArrayList<>(Arrays.asList(
                message("m1", "d1", "her", Consts.MessageStatus.DELIVERED),
                message("m2", "d1", "her", Consts.MessageStatus.DELIVERED),
                message("m3", "d1", "me", Consts.MessageStatus.DELIVERED),
                message("m4", "d1", "her", Consts.MessageStatus.READ))));
        FirebaseDilog chat = new FirebaseDilog();
        chat.setLastMessageBody("hi");
        chat.setLastMessageType("text");
        chat.setLastMessageTimestamp(4L);

        UtilsDB.updateMyDialog("d1", chat);
        assertEquals(2, UtilsDB.getMyDialogById("d1").getUnreadMessageCount());

        // This adds one to the stored counter without looking at the messages, taking it from 2 to
        // 3.
        UtilsDB.addUnreadMessageCounter("d1");
        assertEquals(3, UtilsDB.getMyDialogById("d1").getUnreadMessageCount());

        UtilsDB.markMessageAsRead("m1");
        // Recounting from the messages gives 1 (only m2 is left unread), replacing the 3 set by
        // hand above.
        UtilsDB.updateMyDialog("d1", chat);
        assertEquals(1, UtilsDB.getMyDialogById("d1").getUnreadMessageCount());

        // This clears the counter to 0 regardless of the messages.
        UtilsDB.removeAllUnreadCounters("d1");
        assertEquals(0, UtilsDB.getMyDialogById("d1").getUnreadMessageCount());
    }

    @Test
    public void openingAStoreOfAnOlderVersionClearsThePreferences() {
        openStore(4L);
        Preferences.setAuth("token");
        // Reopening at the same version 4 runs no migration, so the token survives.
        openStore(4L);
        assertEquals("token", Preferences.getAuth());

        // Going from version 4 to 5 runs the migration, which is expected to reset the auth token
        // to "" and the own id to null.
        openStore(5L);

        assertEquals("", Preferences.getAuth());
        assertNull(Preferences.getMyId());
    }

    private static MyMessage message(String id, String dialogId, String senderId, Consts.MessageStatus status) {
        MyMessage message = new MyMessage();
        message.setId(id);
        message.setChatId(dialogId);
        message.setSenderId(senderId);
        message.setType("text");
        // The status is stored as the enum's ordinal, so message statuses depend on the
        // declaration order of MessageStatus.
        message.setStatusId(status.ordinal());
        return message;
    }
}
