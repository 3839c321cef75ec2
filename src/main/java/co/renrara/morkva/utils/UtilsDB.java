/*
 * Static helpers over the default Realm database that read and write customers, klips, chat
 * dialogs, messages and events. Every method opens the default Realm through getNewInstance.
 * Queries return managed objects or live results, and writes run inside executeTransaction;
 * objects fetched outside a transaction are only changed inside a later one. Dialog previews are
 * rebuilt from either a single message or a remote dialog snapshot, with unread counts recomputed
 * from stored message statuses. Customers carry nearby and like flags that the feed queries filter
 * and sort on, and events get a position from the page index and limit, where -1 hides them from
 * getAllEvents.
 */
package co.renrara.morkva.utils;

import android.text.TextUtils;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.classmodel.firebase.FirebaseDilog;
import co.renrara.morkva.classmodel.response.ResponseBilateral;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;

import com.facebook.FacebookSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Holds no state of its own; every helper reaches the database again on each call, so results
 * always reflect the current contents of the default Realm.
 */
public class UtilsDB {


    /**
     * Realm.getDefaultInstance hands back a Realm for the calling thread built from the default
     * configuration, so every helper here works against the same database.
     */
    public static Realm getNewInstance() {
        return Realm.getDefaultInstance();
    }

    /**
     * Matches the stored Customer whose id equals the id kept in Preferences; returns null when
     * the signed-in user's row has not been saved yet.
     */
    public static Customer getMyCustomer() {
        return getNewInstance().where(Customer.class).equalTo("id", Preferences.getMyId()).findFirst();
    }

    /**
     * Returns a managed object or null; its setters may only be called inside a write transaction,
     * which is why callers below fetch first and change it inside executeTransaction.
     */
    public static Customer getCustomerById(String id) {
        return getNewInstance().where(Customer.class).equalTo("id", id).findFirst();
    }

    /**
     * Stamps each klip with the response's id so that later queries by customerId find them, then
     * upserts all of them in one transaction; when getKlips() is null nothing is written. Klips
     * sharing a primary key with stored ones replace them.
     */
    public static void saveKlips(ResponseNewCustomer response) {
        Realm realm = getNewInstance();
        final ArrayList<Klip> klips = new ArrayList<>();

        if (response.getKlips() != null) {
            for (Klip klip : response.getKlips()) {
                klip.setCustomerId(response.getId());
                klips.add(klip);
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(klips);
                }
            });

        }
    }

    public ResponseNewCustomer saveMyCustomer(ResponseNewCustomer response) {
        Customer customer = response.getCustomer();
        return response;
    }

    /**
     * Deletes only the first klip whose id matches; when no klip matches, nothing is removed and
     * no exception is raised.
     */
    public static void deleteKlip(final String klipId) {
        getNewInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Klip> klips = realm.where(Klip.class).equalTo("id", klipId).findAll();
                klips.deleteFirstFromRealm();
            }
        });
    }

    /**
     * Precondition: the signed-in user's Customer must already be stored, because the managed
     * object returned by getMyCustomer is changed directly inside the transaction.
     */
    public static void updateAvatar(final String avatar) {
        Realm realm = getNewInstance();
        final Customer customer = getMyCustomer();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                customer.setAvatar(avatar);
            }
        });
    }

    /**
     * Merges the incoming customer into the stored row field by field instead of replacing the
     * whole object, so stored fields not copied here survive the update.
     */
    public static void saveCustomer(final Customer customer) {
        Realm realm = getNewInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The lookup runs inside the transaction, so a row written earlier in the same
                // thread is found and updated rather than duplicated.
                Customer customerInternal = getCustomerById(customer.getId());

                if (customerInternal == null) {
                    // With no stored row, a fresh unmanaged Customer with the same id is built and
                    // filled below; copyToRealmOrUpdate at the end is what inserts it.
                    customerInternal = new Customer();
                    customerInternal.setId(customer.getId());
                }

                customerInternal.setAgeInt(customer.getAgeInt());
                customerInternal.setName(customer.getName());
                customerInternal.setBirthday(customer.getBirthDay());
                customerInternal.setGender(customer.getGender());
                customerInternal.setAvatar(customer.getAvatar());

                // A null distance keeps whatever distance is already stored instead of erasing it.
                if (customer.getDistance() != null) {
                    customerInternal.setDistance(customer.getDistance());
                }
                customerInternal.setHometown(customer.getHometown());
                customerInternal.setLanguage(customer.getLanguage());

                if (customer.getLookingFor() != null) {
                    // lookingFor is copied into the Realm as its own object before being linked; a
                    // null value leaves the stored link as it was.
                    customerInternal.setLookingFor(realm.copyToRealm(customer.getLookingFor()));
                }

                customerInternal.setAbout(customer.getAbout());

                // For a new Customer this inserts it; for an already managed one it writes the
                // same object back by its primary key.
                realm.copyToRealmOrUpdate(customerInternal);
            }
        });
    }

    /**
     * Deletes every stored dialog whose partner is missing from the given match list. The flag
     * userIsExist stays true when no match carries the dialog customer's id, and that is the case
     * that triggers the delete. Example: dialogs with partners A, B and C and a list holding only
     * B remove the dialogs of C and A.
     */
    public static void checkUserExistanse(final List<ResponseBilateral.Bilateral> myResponse) {
        Realm realm = getNewInstance();
        RealmResults<MyDialog> myDialogs = getDialogs();

        boolean userIsExist;

        // Walks from the end so that deleting a dialog does not shift the indexes still to be
        // visited in the results.
        for (int i = myDialogs.size()-1; i > -1; i--) {
            userIsExist = true;
            final MyDialog testDialog = myDialogs.get(i);
            for (ResponseBilateral.Bilateral bilateral : myResponse) {
                // Precondition: every stored dialog must have a linked customer, since its id is
                // read without a null check.
                if (testDialog.getCustomer().getId().equals(bilateral.getCustomer().getId())) {
                    userIsExist = false;
                    break;
                }
            }
            if (userIsExist) {
                Timber.d("testDialog customer name = %s", testDialog.getCustomer().getName());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        final RealmResults<MyDialog> results = realm.where(MyDialog.class).equalTo("dialogId", testDialog.getDialogId()).findAll();
                        results.deleteAllFromRealm();
                    }
                });
            }
        }
    }

    /**
     * Writes the response's customer as nearby and liked unless it is already stored with nearby
     * false, in which case nothing is written. The unmanaged customer from the response is
     * returned either way, and its flags are only set in the writing branch.
     */
    public static Customer saveLikesCustomer(final ResponseNewCustomer response, String eventId) {
        Realm realm = getNewInstance();
        final Customer customer = response.getCustomer();

        Customer customerDB = getCustomerById(response.getCustomer().getId());

        if (customerDB == null || customerDB.isNearby()) {

            customer.setNearby(true);
            customer.setLike(true);

            // A null or empty eventId leaves participantEventId as it arrived in the response.
            if (!TextUtils.isEmpty(eventId)) {
                customer.setParticipantEventId(eventId);
            }

            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(customer));
        }

        return customer;
    }

    /**
     * The customer is looked up inside the transaction; an unknown id makes this a no-op.
     */
    public static void updateSeenStatus(String customerId, boolean isSeen) {
        Realm realm = getNewInstance();
        realm.executeTransaction(realm1 -> {
            Customer customer = realm1.where(Customer.class).equalTo("id", customerId).findFirst();
            if (customer != null) {
                customer.setSeen(isSeen);
            }
        });
    }

    /**
     * Upserts by primary key, so saving a dialog that is already stored overwrites it instead of
     * adding a second one.
     */
    public static void saveDialog(MyDialog myDialog) {
        Realm realm = getNewInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(myDialog);
            }
        });
    }

    /**
     * Both objects are fetched before the transaction. The dialog must exist; a missing customer
     * links null to the dialog.
     */
    public static void setDialogCustomer(String customerId, String myDialogId) {
        Realm realm = getNewInstance();

        final MyDialog myDialog = getMyDialogById(myDialogId);
        final Customer customer = getCustomerById(customerId);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                myDialog.setCustomer(customer);
            }
        });
    }

    /**
     * Flags every customer as liked and not nearby before one bulk upsert. insertOrUpdate does not
     * turn the list items into managed objects, so the returned list stays unmanaged.
     */
    public static List<Customer> saveLikesCustomers(final List<Customer> customer) {
        Realm realm = getNewInstance();

        for (Customer customerItem : customer) {
            customerItem.setLike(true);
            customerItem.setNearby(false);
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(customer);
            }
        });

        return customer;
    }

    /**
     * Removes every customer flagged nearby, liked or not, in one transaction.
     */
    public static void deleteNearbyCustomers() {
        Realm realm = getNewInstance();

        realm.executeTransaction(realm1 -> realm1.where(Customer.class).equalTo("isNearby", true).findAll().deleteAllFromRealm());
    }

    /**
     * Sorting the boolean isLike in descending order puts liked customers (true) ahead of the
     * rest.
     */
    public static RealmResults<Customer> getNearbyCustomers() {
        Realm realm = getNewInstance();

        return realm.where(Customer.class).equalTo("isNearby", true).sort("isLike", Sort.DESCENDING).findAll();
    }

    /**
     * Indexes the same ordering as getNearbyCustomers. Example: with 3 nearby customers, positions
     * 0 to 2 return a customer and position 3 returns null.
     */
    public static Customer getNearbyCustomer(int position) {
        Realm realm = getNewInstance();
        RealmResults<Customer> results = realm.where(Customer.class).equalTo("isNearby", true).sort("isLike", Sort.DESCENDING).findAll();
        if (position < results.size())
            return results.get(position);
        else
            return null;
    }

    /**
     * Returns false when the signed-in user's Customer is not stored; otherwise true only if its
     * video is non-null.
     */
    public static boolean myCustomerHasVideo() {
        Customer customer = getMyCustomer();
        boolean result = false;
        if (customer != null) {
            result = getMyCustomer().getVideo() != null;
        }

        return result;
    }

    /**
     * The application context is cast to App, so it must be that class; the id is removed from the
     * reacted set even when no matching Customer is stored.
     */
    public static void setCustomerNearbyTrue(String id) {
        Timber.d("setCustomerNearbyTrue");
        ((App) FacebookSdk.getApplicationContext()).removeReactedId(id);
        Realm realm = getNewInstance();
        final Customer customer = getCustomerById(id);

        if (customer != null) {
            // The customer was fetched outside the transaction, and only its flag change runs
            // inside it.
            realm.executeTransaction(realm1 -> customer.setNearby(true));
        }
    }

    /**
     * Mirrors setCustomerNearbyTrue without touching the App's reacted ids; an unknown id writes
     * nothing.
     */
    public static void setCustomerNearbyFalse(String id) {
        Realm realm = getNewInstance();
        final Customer customer = getCustomerById(id);
        Timber.d("setCustomerNearbyFalse");
        if (customer != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    customer.setNearby(false);
                }
            });
        }
    }

    /**
     * Returns null when no dialog has the given dialogId.
     */
    public static MyDialog getMyDialogById(String myDialogId) {
        return getNewInstance().where(MyDialog.class).equalTo("dialogId", myDialogId).findFirst();
    }

    /**
     * The customer must be a managed object of this Realm, since its setter runs inside the
     * transaction; a null isOnline still opens a transaction but leaves the flag unchanged.
     */
    public static void setOnlineIndicator(final Customer customer, final Boolean isOnline) {

        Realm realm = getNewInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (isOnline != null) {
                    customer.setOnline(isOnline);
                }

            }
        });

    }

    /**
     * Scans every stored dialog linearly and returns the first whose partner id matches; dialogs
     * without a linked customer are skipped, and null is returned when none match.
     */
    public static MyDialog getMyDialogByPartnerId(String partnerId) {
        Realm realm = getNewInstance();
        RealmResults<MyDialog> dialogs = realm.where(MyDialog.class).findAll();

        for (int i = 0; i < dialogs.size(); i++) {
            if (dialogs.get(i).getCustomer() != null && dialogs.get(i).getCustomer().getId().equals(partnerId)) {
                return dialogs.get(i);
            }
        }

        return null;
    }

    public static MyMessage getMyMessageById(String id) {
        return getNewInstance().where(MyMessage.class).equalTo("_id", id).findFirst();
    }

    /**
     * Returns every stored message from all dialogs, in no particular order.
     */
    public static RealmResults<MyMessage> getALLMessages() {
        return getNewInstance().where(MyMessage.class).findAll();
    }

    /**
     * Newest message first, ordered by timestamp.
     */
    public static RealmResults<MyMessage> getMyMessageByDialogId(String id) {
        Realm realm = getNewInstance();
        RealmResults<MyMessage> messages = realm.where(MyMessage.class).equalTo("dialogId", id).sort("timestamp", Sort.DESCENDING).findAll();

        return messages;
    }

    /**
     * Sorted ascending, so the first element is the oldest message of the dialog; null when the
     * dialog has no messages.
     */
    public static MyMessage getFirstMessageByDialogId(String id) {
        Realm realm = getNewInstance();
        Timber.d("dialogId = %s", id);
        RealmResults<MyMessage> messages = realm.where(MyMessage.class).equalTo("dialogId", id).sort("timestamp", Sort.ASCENDING).findAll();

        if (messages != null && !messages.isEmpty())
            return messages.first();
        else
            return null;
    }

    /**
     * Counts the dialog's messages in the database without loading them.
     */
    public static long getMyMessageCount(String dialogId) {
        Realm realm = getNewInstance();
        long count = realm.where(MyMessage.class).equalTo("dialogId", dialogId).count();
        Timber.d("hideEditText count = %s", count);

        return count;
    }

    /**
     * Finds the newest message of type klip_request in the dialog, or null when there is none.
     */
    public static MyMessage getLastRequest(String dialogId) {
        Realm realm = getNewInstance();
        RealmResults<MyMessage> results = realm.where(MyMessage.class).equalTo("dialogId", dialogId).equalTo("type", "klip_request").findAll();
        // sort returns a new result set rather than sorting in place, so the reassignment is what
        // makes first() the newest request.
        results = results.sort("timestamp", Sort.DESCENDING);
        if (results.size() != 0) {
            return results.first();
        }

        return null;
    }

    /**
     * Counts the dialog's messages sent by the signed-in user; requires that user's Customer to be
     * stored, because its id is read directly.
     */
    public static int getSendStat(String dialogId) {

        Realm realm = getNewInstance();
        RealmResults<MyMessage> results = realm.where(MyMessage.class).equalTo("dialogId", dialogId).equalTo("senderId", getMyCustomer().getId()).findAll();

        return results.size();
    }

    /**
     * A missing dialog also yields 0, so callers cannot tell it apart from a stored status of 0.
     */
    public static int getPendingStatus(String dialogId) {
        Realm realm = getNewInstance();
        MyDialog myDialog = realm.where(MyDialog.class).equalTo("dialogId", dialogId).findFirst();
        if (myDialog != null) {
            return myDialog.getDialogStatus();
        }
        return 0;
    }

    /**
     * When no dialog has this id, the transaction runs but changes nothing.
     */
    public static void updatePendingStatus(String dialogId, int status) {
        Realm realm = getNewInstance();
        final MyDialog myDialog = realm.where(MyDialog.class).equalTo("dialogId", dialogId).findFirst();

        getNewInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (myDialog != null) {
                    myDialog.setDialogStatus(status);
                }
            }
        });
    }

    /**
     * Refreshes a stored dialog's preview from one message. Does nothing when the dialog is not
     * stored. Text messages, or messages with a null type, keep their body and leave the pending
     * klip fields untouched.
     */
    public static void updateMyDialog(String dialogId, MyMessage lastMessage) {
        Realm realm = getNewInstance();
        final MyDialog myDialog = realm.where(MyDialog.class).equalTo("dialogId", dialogId).findFirst();

        if (myDialog != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    String lastMessageBody = lastMessage.getBody();

                    // For klip, klip_request and image types the body is replaced by a fixed
                    // placeholder; any other non-text type keeps its body and pending fields.
                    if (lastMessage.getType() != null && !lastMessage.getType().equals("text")) {
                        switch (lastMessage.getType()) {
                            case "klip":
                                lastMessageBody = "a?|$$video_response$$|?a";
                                // A klip answers a pending request, so both pending fields are
                                // cleared.
                                myDialog.setPendingKlipMid(null);
                                myDialog.setPendingKlipUid(null);
                                break;

                            case "klip_request":

                                lastMessageBody = "a?|$$video_request$$|?a";
                                // A new request becomes the dialog's pending klip, identified by
                                // message id and sender id, until a klip or image message clears
                                // it.
                                myDialog.setPendingKlipMid(lastMessage.getId());
                                myDialog.setPendingKlipUid(lastMessage.getSenderId());
                                break;

                            case "image":

                                lastMessageBody = "image ";
                                myDialog.setPendingKlipMid(null);
                                myDialog.setPendingKlipUid(null);
                                break;
                        }
                    }

                    myDialog.setLastMessage(lastMessageBody);
                    myDialog.setLastMessageUserId(lastMessage.getSenderId());
                    myDialog.setLastMessageDateSent(lastMessage.getTimestamp());
                }


            });
        }
    }

    /**
     * Upserts a dialog from a remote snapshot, creating an unmanaged dialog with this id when none
     * is stored. Body placeholders follow the same type mapping as the message-based overload, but
     * pending fields are copied as received, including nulls.
     */
    public static void updateMyDialog(String mDialogId, FirebaseDilog mDialog) {
        Realm realm = getNewInstance();

        MyDialog currentMyDialog = null;
        currentMyDialog = realm.where(MyDialog.class).equalTo("dialogId", mDialogId).findFirst();

        if (currentMyDialog == null) {
            currentMyDialog = new MyDialog();
            currentMyDialog.setDialogId(mDialogId);
        }

        // The lambda needs an effectively final reference, so the possibly reassigned variable is
        // copied here.
        final MyDialog myDbDialog = currentMyDialog;

        realm.executeTransaction(realm1 -> {
            String lastMessageBody = mDialog.getLastMessageBody();

            if (mDialog.getLastMessageType() != null && !mDialog.getLastMessageType().equals("text")) {
                switch (mDialog.getLastMessageType()) {
                    case "klip":
                        lastMessageBody = "a?|$$video_response$$|?a";
                        break;

                    case "klip_request":

                        lastMessageBody = "a?|$$video_request$$|?a";
                        break;

                    case "image":

                        lastMessageBody = "image ";
                        break;
                }
            }

            myDbDialog.setLastMessage(lastMessageBody);
            myDbDialog.setLastMessageUserId(mDialog.getLastMessageSenderId());

            // A timestamp of 0 means no last message; the dialog's creation time is used instead
            // so that sorting by date still places it.
            if (mDialog.getLastMessageTimestamp() != 0) {
                myDbDialog.setLastMessageDateSent(mDialog.getLastMessageTimestamp());
            } else {
                myDbDialog.setLastMessageDateSent(mDialog.getCreationTimestamp());
            }

            myDbDialog.setPendingKlipUid(mDialog.getPendingKlipUid());
            myDbDialog.setPendingKlipMid(mDialog.getPendingKlipMid());
            // Passing the transaction's Realm lets the count see the messages as they stand inside
            // this write.
            myDbDialog.setUnreadMessageCount(getUnreadMessageCount(realm1, mDialogId));
            // Inserts the dialog when it was newly built; for a stored dialog it writes the same
            // object back.
            realm1.copyToRealmOrUpdate(myDbDialog);
        });
    }

    /**
     * Deletes every message with this id, not only the first.
     */
    public static void removeMessageById(String id) {
        Realm realm = getNewInstance();

        realm.executeTransaction(realm1 -> {
            RealmResults<MyMessage> results = realm1.where(MyMessage.class).equalTo("_id", id).findAll();
            results.deleteAllFromRealm();
        });
    }

    /**
     * Statuses are stored as enum ordinals, so reordering Consts.MessageStatus changes what every
     * stored statusId means.
     */
    public static boolean isDownloading(String dalogId) {
        Realm realm = getNewInstance();
        MyMessage message = realm.where(MyMessage.class).equalTo("dialogId", dalogId).equalTo("statusId", Consts.MessageStatus.DOWNLOADING.ordinal()).findFirst();

        return message != null;
    }

    /**
     * Deletes every message still in DOWNLOADING status across all dialogs. Before deleting them,
     * it resets each one's parent message to READ and pending. Parents are updated first because
     * their ids come from the rows that are about to be removed.
     */
    public static void removeAllTemps() {
        Realm realm = getNewInstance();

        realm.executeTransaction(realm1 -> {
            RealmResults<MyMessage> results = realm1.where(MyMessage.class).equalTo("statusId", Consts.MessageStatus.DOWNLOADING.ordinal()).findAll();

            for (MyMessage item : results) {
                MyMessage updatedMessage = realm1.where(MyMessage.class).equalTo("_id", item.getParentId()).findFirst();
                if (updatedMessage != null) {
                    updatedMessage.setStatusId(Consts.MessageStatus.READ.ordinal());
                    updatedMessage.setPending(true);
                }
            }

            results.deleteAllFromRealm();
        });
    }

    /**
     * Takes a Realm so it can run inside another transaction. Counts messages in the dialog sent
     * by someone other than the signed-in user whose status is not READ.
     */
    public static int getUnreadMessageCount(Realm realm, String dialogId) {
        String myId = Preferences.getMyId();

        RealmResults<MyMessage> messages = realm.where(MyMessage.class).equalTo("dialogId", dialogId)
                .notEqualTo("senderId", myId).notEqualTo("statusId", Consts.MessageStatus.READ.ordinal()).findAll();

        return messages.size();
    }

    /**
     * The existence check avoids opening a transaction for unknown ids; an IllegalStateException
     * from Realm is only printed, leaving the flag unchanged.
     */
    public static void updateSeenStatus(final String id) {

        if (getCustomerById(id) != null) {
            try {
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        Customer customer = getCustomerById(id);
                        customer.setSeen(true);
                    }
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the first matching dialog and every message of that dialog in one transaction, so
     * both disappear together or not at all.
     */
    public static void deleteDilogById(String dialogId) {

        Realm realm = getNewInstance();

        realm.executeTransaction(realm1 -> {
            RealmResults<MyDialog> dialogRealmResults = realm1.where(MyDialog.class).equalTo("dialogId", dialogId).findAll();
            dialogRealmResults.deleteFirstFromRealm();
            RealmResults<MyMessage> myMessage = realm1.where(MyMessage.class).equalTo("dialogId", dialogId).findAll();
            myMessage.deleteAllFromRealm();
        });


    }

    /**
     * Removes only the first match.
     */
    public static void deleteCustomerById(String cutomerId) {

        Realm realm = getNewInstance();

        realm.executeTransaction(realm1 -> {
            RealmResults<Customer> customerRealmResults = realm1.where(Customer.class).equalTo("id", cutomerId).findAll();
            customerRealmResults.deleteFirstFromRealm();

        });

    }

    /**
     * When the message has a parent, the parent is reset to pending and READ before the message
     * itself is deleted. The two steps run in separate transactions.
     */
    public static void deleteMessageById(String messageId) {

        Realm realm = getNewInstance();
        MyMessage myMessage = getMyMessageById(messageId);

        if (myMessage != null && myMessage.getParentId() != null) {
            // The parent is fetched outside the transaction; a missing parent skips the update but
            // the message is still removed.
            MyMessage updatedMessage = realm.where(MyMessage.class).equalTo("_id", myMessage.getParentId()).findFirst();

            realm.executeTransaction(realm1 -> {
                if (updatedMessage != null) {
                    updatedMessage.setPending(true);
                    updatedMessage.setStatusId(Consts.MessageStatus.READ.ordinal());
                }

            });
        }

        removeMessageById(messageId);
    }

    /**
     * A non-empty match list enables the super klip preference before anything is written. Each
     * match's customer is then upserted in one transaction, and the list is returned unchanged.
     */
    public static List<ResponseBilateral.Bilateral> saveMatches(List<ResponseBilateral.Bilateral> response) {
        if (!response.isEmpty()) {
            Preferences.setSuperKlipEnable(true);
        }

        Realm realm = getNewInstance();
        realm.executeTransaction(realm1 -> {

            for (ResponseBilateral.Bilateral item : response) {
                Customer customer = item.getCustomer();
                realm1.copyToRealmOrUpdate(customer);
            }


        });

        return response;
    }

    /**
     * True only when the nearby count is exactly 0 or exactly 10. Example: 0 gives true, 5 gives
     * false, 10 gives true, 11 gives false.
     */
    public static boolean isMeetFeedShow() {
        int customerCount = getNearbyCustomers().size();
        boolean feedShow = Preferences.getFeedShow();

        return customerCount == 10 || customerCount == 0;
    }

    /**
     * Removes every stored event, including the signed-in user's own events.
     */
    public static void clearEvents() {
        Realm realm = getNewInstance();

        realm.executeTransaction(realm1 -> {
            RealmResults<Event> events = realm1.where(Event.class).findAll();
            events.deleteAllFromRealm();
        });
    }

    /**
     * Keeps the isMine flag on incoming events that are already stored as mine, so the upsert does
     * not clear it. Then gives each event a global position from the 1-based page index. Example:
     * index 3 with limit 20 gives positions 40 to 59. A null array writes nothing.
     */
    public static void addEvents(Event[] events, int limit, int index) {
        Realm realm = getNewInstance();
        RealmResults<Event> myEvents = getMyEvents();

        if (events != null) {
            for (Event newEvent : events) {
                for (Event myEvent : myEvents) {
                    if (myEvent.getId().equals(newEvent.getId())) {
                        newEvent.setMine(true);
                        break;
                    }
                }
            }

            // Page index 1 starts at position 0, so the first page always begins at the top of the
            // list.
            int offset = (index - 1) * limit;
            for (int i = 0; i < events.length; i++) {
                events[i].setPosition(offset + i);
            }

            realm.executeTransaction(realm1 -> {
                realm1.insertOrUpdate(Arrays.asList(events));
            });
        }
    }

    public static void markMessageAsRead(String messageId) {
        Realm realm = getNewInstance();
        realm.executeTransaction(realm1 -> {
            MyMessage myMessage = realm1.where(MyMessage.class).equalTo("_id", messageId).findFirst();
            if (myMessage != null) {
                myMessage.setStatusId(Consts.MessageStatus.READ.ordinal());
            }
        });
    }

    /**
     * Marks every server event as the user's own and upserts them. A server event already stored
     * as the user's own keeps its stored position unless its end date is past or cannot be parsed,
     * in which case it gets -1 and drops out of getAllEvents. Server events not stored yet keep
     * the position they arrived with.
     */
    public static void addMyEvents(Event[] events, int limit, int index) {
        // Parses end dates in this pattern using the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Realm realm = getNewInstance();
        RealmResults<Event> myEventsDB = getMyEvents();
        final ArrayList<Event> myEventsServer = new ArrayList<>();

        if (events != null) {

            for (Event eventItem : events) {
                eventItem.setMine(true);
                myEventsServer.add(eventItem);
            }

            for (int i = myEventsDB.size() - 1; i > -1; i--) {
                Event myEvent = myEventsDB.get(i);
                Date endDate = null;

                Date date = Calendar.getInstance().getTime();

                try {
                    // A ParseException leaves endDate null, which the check below treats the same
                    // as an event that has already ended.
                    endDate = format.parse(myEvent.getDateEnd());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                for (Event myNewEvent : myEventsServer) {
                    if (myNewEvent.getId().equals(myEvent.getId())) {
                        // Example: an event ending an hour ago gets position -1, while one ending
                        // tomorrow keeps its stored position.
                        if (endDate == null || endDate.before(date)) {
                            myNewEvent.setPosition(-1);
                        } else {
                            myNewEvent.setPosition(myEvent.getPosition());
                        }
                        break;
                    }
                }
            }
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(myEventsServer);

                }
            });
        }
    }

    /**
     * Excludes events whose position is -1, which addMyEvents assigns to ended events.
     */
    public static RealmResults<Event> getAllEvents() {
        Realm realm = getNewInstance();
        return realm.where(Event.class).notEqualTo("position", -1).findAll();
    }

    public static RealmResults<Event> getMyEvents() {
        Realm realm = getNewInstance();
        return realm.where(Event.class).equalTo("isMine", true).findAll();
    }

    public static Event getEventById(String id) {
        Realm realm = getNewInstance();
        return realm.where(Event.class).equalTo("id", id).findFirst();
    }

    /**
     * Precondition: the event must be stored, since it is changed without a null check. Joining
     * increments the user count by one and marks the event as the user's own.
     */
    public static void joinEvent(String eventId) {
        Realm realm = getNewInstance();
        final Event myEvent = realm.where(Event.class).equalTo("id", eventId).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                myEvent.setUserCount(myEvent.getUserCount() + 1);
                myEvent.setMine(true);
            }
        });
    }

    /**
     * Reverses joinEvent: decrements the count by one and clears the own flag, with the same
     * precondition that the event is stored.
     */
    public static void unAssignEvent(String eventId) {
        Realm realm = getNewInstance();
        final Event myEvent = realm.where(Event.class).equalTo("id", eventId).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                myEvent.setUserCount(myEvent.getUserCount() - 1);
                myEvent.setMine(false);
            }
        });
    }

    /**
     * Bulk upsert by primary key, so messages already stored are overwritten rather than
     * duplicated.
     */
    public static void addMessages(ArrayList<MyMessage> messages) {
        Realm realm = getNewInstance();
        realm.executeTransaction(transactionRealm -> transactionRealm.insertOrUpdate(messages));
    }

    public static boolean isMessageExist(String id) {
        Realm realm = getNewInstance();
        MyMessage myMessage = realm.where(MyMessage.class).equalTo("_id", id).findFirst();

        return myMessage != null;
    }

    public static boolean isDialogExist(String dialogId) {
        Realm realm = getNewInstance();
        MyDialog myDialog = realm.where(MyDialog.class).equalTo("dialogId", dialogId).findFirst();

        return myDialog != null;
    }


    /**
     * Newest dialog first, ordered by lastMessageTimestamp; the result is live and reflects later
     * writes.
     */
    public static RealmResults<MyDialog> getDialogs() {
        Realm realm = getNewInstance();
        return realm.where(MyDialog.class).sort("lastMessageTimestamp", Sort.DESCENDING).findAll();
    }

    /**
     * Upserts the message. When it is a klip, the request message it answers (its parent) is
     * marked as no longer pending in the same transaction.
     */
    public static void addMessage(MyMessage message) {
        Timber.d("addMessage = %s", message.getId());
        Realm realm = getNewInstance();
        realm.executeTransaction(transactionRealm -> {
            transactionRealm.copyToRealmOrUpdate(message);
            // Precondition: the message type must be non-null, because equals is called on it
            // directly.
            if(message.getType().equals("klip")){
                MyMessage towRemove = transactionRealm.where(MyMessage.class).equalTo("_id",message.getParentId()).findFirst();
                if(towRemove!=null)
                towRemove.setPending(false);

            }
        });
    }

    /**
     * Precondition: the dialog must be stored; the managed dialog is fetched first and its counter
     * is reset to 0 inside the transaction.
     */
    public static void removeAllUnreadCounters(String dialogId) {
        Realm realm = getNewInstance();
        MyDialog myDialog = getMyDialogById(dialogId);
        realm.executeTransaction(transactionRealm -> myDialog.setUnreadMessageCount(0));
    }

    /**
     * Precondition: the dialog must be stored, since addUnreadMessage is called on it inside the
     * transaction without a null check.
     */
    public static void addUnreadMessageCounter(String dialogId) {
        Realm realm = getNewInstance();
        MyDialog myDialog = getMyDialogById(dialogId);
        realm.executeTransaction(transactionRealm -> myDialog.addUnreadMessage());
    }

    /**
     * Matches by the message's id and deletes only the first match.
     */
    public static void removeMessage(MyMessage message) {
        Realm realm = getNewInstance();
        realm.executeTransaction(transactionRealm -> transactionRealm.where(MyMessage.class).equalTo("_id", message.getId()).findAll().deleteFirstFromRealm());
    }

    /**
     * True when at least one klip belongs to the id kept in Preferences.
     */
    public static boolean isAnyKlipExist() {
        Realm realm = getNewInstance();
        String customerId = Preferences.getMyId();

        return realm.where(Klip.class).equalTo("customerId", customerId).findFirst() != null;
    }

    /**
     * Ascending by position, the order that changeKlipPosition maintains.
     */
    public static RealmResults<Klip> getKlipsSorted(String customerId) {
        Realm realm = getNewInstance();
        return realm.where(Klip.class).equalTo("customerId", customerId).sort("position").findAll();
    }

    public static RealmResults<Klip> getKlips(String customerId) {
        Realm realm = getNewInstance();
        return realm.where(Klip.class).equalTo("customerId", customerId).findAll();
    }

    public static Klip getKlipById(String id) {
        Realm realm = getNewInstance();
        return realm.where(Klip.class).equalTo("id", id).findFirst();
    }

    /**
     * Moves one of the signed-in user's klips to a new position and shifts the klips in between by
     * one to close the gap. Example: moving the klip at 4 to 1 turns positions 1, 2 and 3 into 2,
     * 3 and 4. Moving 1 to 3 turns 2 and 3 into 1 and 2. An unknown klipId changes nothing.
     */
    public static void changeKlipPosition(String klipId, int newPosition) {
        Realm realm = getNewInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<Klip> klips = realm.where(Klip.class).equalTo("customerId", Preferences.getMyId()).findAll();
                Klip updatedKlip = realm.where(Klip.class).equalTo("id", klipId).findFirst();

                if (updatedKlip != null) {

                    int oldPosition = updatedKlip.getPosition();
                    Timber.d("oldPosition = %s, newPosition = %s", oldPosition, newPosition);

                    for (Klip item : klips) {
                        int position = item.getPosition();

                        // The moved klip sits at oldPosition, outside both shifted ranges, so the
                        // loop never touches it.
                        if (oldPosition > newPosition) {
                            if (position >= newPosition && position < oldPosition) {
                                item.setPosition(position + 1);
                            }
                        } else {
                            // When oldPosition equals newPosition, this range is empty and no klip
                            // is shifted.
                            if (position > oldPosition && position <= newPosition) {
                                item.setPosition(position - 1);
                            }
                        }
                    }

                    // Set last, after the loop has freed the target slot.
                    updatedKlip.setPosition(newPosition);

                }
            }
        });
    }
}
