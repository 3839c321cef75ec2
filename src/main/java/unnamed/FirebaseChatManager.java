/*
 * Keeps the app's chats in step with a Firebase Realtime Database laid out as
 * messages/<chatId>/<messageId>, chats/<chatId> and users/<userId>. Writes add a message and
 * update the chat's last-message fields in separate transactions, then mirror the change into the
 * local store through UtilsDB. connectToUser starts live sync: each enabled id under
 * users/<me>/chatIds gets a message listener, an online watcher for the other member and a
 * chat-node watcher. Listeners are cached in maps so disconnect can detach them, and openChatId,
 * set for the dialog on screen, silences its notifications.
 */
package unnamed;

import android.content.Context;

import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.classmodel.firebase.FirebaseDilog;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsNotification;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public class FirebaseChatManager {

    // For caching listeners
    private HashMap<String, ChildEventListener> chatListeners = new HashMap<>();
    /**
     * Keyed by dialog id; entries are added when watchDialog attaches a listener.
     */
    private HashMap<String, ValueEventListener> dialogListeners = new HashMap<>();
    /**
     * Set together with chatIdsListener by connectToUser; disconnect removes that listener from
     * this reference.
     */
    private DatabaseReference chatIdsReference;
    private ChildEventListener chatIdsListener;
    /**
     * Dialog currently on screen, or null; connectToDialog shows no notification and adds no
     * unread count for messages in this dialog.
     */
    private String openChatId;

    /**
     * Kept so listener callbacks can show notifications.
     */
    private Context context;


    /**
     * The default FirebaseApp is initialized here, before any FirebaseDatabase.getInstance call in
     * this class.
     */
    public FirebaseChatManager(Context context) {
        FirebaseApp.initializeApp(context);
        this.context = context;
    }

    /**
     * Each of these getters builds a fresh reference from the default database on every call
     * rather than caching one.
     */
    private DatabaseReference chatsReference() {
        return FirebaseDatabase.getInstance().getReference("chats");
    }

    private DatabaseReference messagesReference() {
        return FirebaseDatabase.getInstance().getReference("messages");
    }

    private DatabaseReference usersReference() {
        return FirebaseDatabase.getInstance().getReference("users");
    }

    /**
     * push() makes a unique, time-ordered key on the client without writing anything, so the
     * caller can use it as a message id later.
     */
    public String pushNewMessageId(String chatId) {
        return messagesReference().child(chatId).push().getKey();
    }

    /**
     * Plain setValue under a fresh push key: no transaction, no server timestamp and no change to
     * chats/<chatId>, unlike publishMessage; LiveWallChatChannel sends through this path.
     */
    public void saveMessage(MyMessage message) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference mesReference = database.getReference("messages").child(message.getChatId());
        DatabaseReference newMessageReference = mesReference.push();
        String mId = newMessageReference.getKey();
        // The id is set before setValue so the stored copy contains its own key.
        message.setId(mId);
        newMessageReference.setValue(message);
    }

    /**
     * Sends the reply to a pending klip: it marks the sender online, clears the chat's pending
     * klip, writes the message and updates the chat summary. message.getId() must already be set,
     * for example from pushNewMessageId, because the transaction uses it as the child key.
     */
    public void sendMessage(MyMessage message, String dialogId, String messageId) {
        AnalyticsHelper.firstVideoReply();
        usersReference().child(Preferences.getMyId()).child("online").setValue(true);
        // Passing null makes setPendingKlip set pendingKlipUid and pendingKlipMid to null,
        // removing them.
        setPendingKlip(message.getChatId(), null);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference dialogMessagesReference = database.getReference("messages").child(message.getChatId());
        DatabaseReference chatReference = database.getReference("chats").child(message.getChatId());

        // add message
        dialogMessagesReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                mutableData.child(message.getId()).setValue(message);
                // ServerValue.TIMESTAMP is a placeholder the server replaces with its own clock,
                // so ordering by timestamp does not rely on the device time.
                mutableData.child(message.getId()).child("timestamp").setValue(ServerValue.TIMESTAMP);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                // Pending flags are cleared only after the message has been committed.
                if (databaseError == null && b) {
                    // b is the committed flag; the flags cleared are the ones named by the
                    // dialogId and messageId arguments, which need not be the message just
                    // written.
                    clearPending(dialogId, messageId);
                }
            }
        });
        // update the chat's last message
        chatReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                // Only the four last-message fields of chats/<chatId> are written; other fields of
                // the chat node stay as they are.
                mutableData.child("lastMessageBody").setValue(message.getBody());
                mutableData.child("lastMessageTimestamp").setValue(ServerValue.TIMESTAMP);
                mutableData.child("lastMessageSenderId").setValue(message.getSenderId());
                mutableData.child("lastMessageType").setValue(message.getType());
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
            }
        });




        // update local dialog
        UtilsDB.updateMyDialog(message.getChatId(), message);
    }

    /**
     * Publishes a new message from this user: a fresh push key becomes its id, the message and the
     * chat summary go out in two independent transactions, the local dialog is updated and a
     * klip_request is recorded as the chat's pending klip. Errors are only printed, and the local
     * update runs at once without waiting for either transaction.
     */
    public void publishMessage(final MyMessage message) {
        // getType() must be non-null here or equals throws; analytics fire only for text and
        // klip_request.
        if (message.getType().equals("text"))
            AnalyticsHelper.firstTextMessageSent();
        else if (message.getType().equals("klip_request"))
            AnalyticsHelper.firstVideoRequest();
        usersReference().child(Preferences.getMyId()).child("online").setValue(true);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference dialogMessagesReference = database.getReference("messages").child(message.getChatId());
        final DatabaseReference chatReference = database.getReference("chats").child(message.getChatId());
        // The key is made locally before the transaction, so the object, the database node and the
        // local copy all share one id.
        final String key = dialogMessagesReference.push().getKey();
        message.setId(key);

        dialogMessagesReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                mutableData.child(key).setValue(message);
                // message.getId() equals key here, since it was set just above.
                mutableData.child(message.getId()).child("timestamp").setValue(ServerValue.TIMESTAMP);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                if (databaseError != null) {
                    databaseError.toException().printStackTrace();
                }
            }
        });

        chatReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                mutableData.child("lastMessageBody").setValue(message.getBody());
                mutableData.child("lastMessageTimestamp").setValue(ServerValue.TIMESTAMP);
                mutableData.child("lastMessageSenderId").setValue(message.getSenderId());
                mutableData.child("lastMessageType").setValue(message.getType());
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                if (databaseError != null) {
                    databaseError.toException().printStackTrace();
                }
            }
        });

        // Runs before the transactions complete, so the local dialog shows the message whether or
        // not the write later succeeds.
        UtilsDB.updateMyDialog(message.getChatId(), message);

        // Only a klip_request sets the pending fields; sendMessage clears them when the reply goes
        // out.
        if (message.getType().equals("klip_request")) {
            setPendingKlip(message.getChatId(), message.getId());
        }
    }

    /**
     * Two independent setValue writes, the chat-level pending flag and the message-level one;
     * neither waits for the other.
     */
    public void clearPending(String dialogId, String messageId) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference dialogMessagesReference = database.getReference("messages").child(dialogId);
        DatabaseReference chatReference = database.getReference("chats").child(dialogId);
        chatReference.child("pending").setValue(false);
        dialogMessagesReference.child(messageId).child("pending").setValue(false);
    }

    /**
     * Transaction on chats/<dialogId> that either stores the current customer's id and messageId
     * as the pending klip or, for a null messageId, sets both fields to null.
     */
    private void setPendingKlip(String dialogId, String messageId) {
        final DatabaseReference chatReference = chatsReference().child(dialogId);

        chatReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                if (messageId != null) {
                    // Read inside doTransaction, so it is read again on each retry of the
                    // transaction.
                    String uid = UtilsDB.getMyCustomer().getId();
                    mutableData.child("pendingKlipUid").setValue(uid);
                    mutableData.child("pendingKlipMid").setValue(messageId);
                } else {
                    mutableData.child("pendingKlipUid").setValue(null);
                    mutableData.child("pendingKlipMid").setValue(null);
                }
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                if (databaseError != null) {
                    databaseError.toException().printStackTrace();
                }
            }
        });
    }

    /**
     * Behaves as a single read: the listener removes itself after the first onDataChange, except
     * on an event's live wall, whose new messages keep coming. Null
     * children are skipped, and the results go to the local store rather than being returned.
     */
    public void loadMessages(String dialogId) {
        Timber.d("getMessagesOffset id = %s", dialogId);
        // The 40 newest messages by server timestamp; a dialog with fewer returns them all, and an
        // empty one passes an empty list to UtilsDB.addMessages.
        final Query query = messagesReference().child(dialogId).orderByChild("timestamp").limitToLast(40);

        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<MyMessage> arrayList = new ArrayList<>();

                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    final MyMessage msg = child.getValue(MyMessage.class);
                    if (msg != null) {
                        // getType() must be non-null for any stored message, or equals throws.
                        if (msg.getType().equals("text"))
                            AnalyticsHelper.firstTextMessageReceived();
                        arrayList.add(msg);
                    }
                }
                Timber.d("addMessage");


                UtilsDB.addMessages(arrayList);
                // For a LIVE_WALL_ dialog the listener stays, so each later change within the
                // newest 40 sends the whole window to the local store again.
                if (!dialogId.startsWith("LIVE_WALL_")) query.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Attaches at most one live listener per dialog id, cached in chatListeners, to the newest
     * message of messages/<dialogId>. A message from someone else in a locally known dialog that
     * is not stored yet raises a notification and bumps the unread count unless that dialog is
     * open; every message of a known dialog is then saved.
     */
    private void connectToDialog(final String dialogId) {
        final String myId = UtilsDB.getMyCustomer().getId();
        Timber.d("connectToDialog", "");

        if (!this.chatListeners.containsKey(dialogId)) {
            Timber.d("connectToDialog", "chatListeners.get(dialogId) == null");

            // setup new listener
            DatabaseReference reference = this.messagesReference().child(dialogId);
            // With limitToLast(1) the first onChildAdded delivers the newest existing message,
            // then one call follows for each newer message as it arrives.
            final Query query = reference.orderByChild("timestamp").limitToLast(1);

            ChildEventListener messagesListener = new ChildEventListener() {

                // True until the first onChildAdded returns. Example: with m1..m5 stored,
                // attaching delivers m5 silently; m6 from another member later shows a
                // notification if that dialog is not open.
                boolean initialLoad = true;

                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    MyMessage message = dataSnapshot.getValue(MyMessage.class);
                    if (message != null) {
                        if (message.getType().equals("text"))
                            AnalyticsHelper.firstTextMessageReceived();
                    }
                    if (UtilsDB.isDialogExist(message.getChatId())) {
                        // isMessageExist keeps a message already stored, for instance by
                        // loadMessages, from notifying again; the sender check keeps the user's
                        // own messages silent.
                        if (!UtilsDB.isMessageExist(message.getId()) && !message.getSenderId().equals(myId)) {
                            if ((openChatId == null) || !openChatId.equals(message.getChatId())) {
                                Timber.d("openChatId = %s ", message.getChatId());
                                if (message.getChatId() != null) {

                                    if (!initialLoad) {
                                        UtilsNotification.showNotification(context, "new_message", message.getBody(), message.getSenderId(), message.getChatId(), 1);
                                        UtilsDB.addUnreadMessageCounter(message.getChatId());
                                    }
                                }

                            }

                        }
                        // Saved whenever the dialog is known locally, whether or not a
                        // notification was shown; messages of unknown dialogs are dropped.
                        UtilsDB.addMessage(message);
                    }

                    // Cleared after the first event even when that event's dialog was not stored
                    // locally.
                    initialLoad = false;
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                    MyMessage message = dataSnapshot.getValue(MyMessage.class);
                    // A change to a message in the query window, such as a statusId set by
                    // markMessageRead, replaces the local copy.
                    if (UtilsDB.isDialogExist(message.getChatId())) UtilsDB.addMessage(message);
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            };

            query.addChildEventListener(messagesListener);
            // Cached by dialog id so the containsKey check above stops a second listener for the
            // same dialog.
            this.chatListeners.put(dialogId, messagesListener);
        }
    }

    /**
     * Marks the user offline, signs out of Firebase Auth, detaches every cached listener, then
     * swaps in empty maps so later connects attach afresh; the offline write is issued before
     * signOut.
     */
    public void disconnect() {
        usersReference().child(Preferences.getMyId()).child("online").setValue(false);
        FirebaseAuth.getInstance().signOut();
        Iterator<Map.Entry<String, ChildEventListener>> it = chatListeners.entrySet().iterator();
        // Counts down from the map size, taking one entry per step, so each entry is visited
        // exactly once.
        for (int i = chatListeners.size(); i > 0; i--) {
            Map.Entry<String, ChildEventListener> item = it.next();
            messagesReference().child(item.getKey()).removeEventListener(item.getValue());
        }

        Iterator<Map.Entry<String, ValueEventListener>> it2 = dialogListeners.entrySet().iterator();
        for (int i = dialogListeners.size(); i > 0; i--) {
            Map.Entry<String, ValueEventListener> item = it2.next();
            chatsReference().child(item.getKey()).removeEventListener(item.getValue());
        }
        // chatIdsListener is null before connectToUser and after an earlier disconnect, so
        // repeated calls skip this step.
        if (chatIdsListener != null) {
            chatIdsReference.removeEventListener(chatIdsListener);
            chatIdsListener = null;
        }
        // With the old entries gone, connectToDialog and watchDialog will attach listeners again
        // for the same ids.
        chatListeners = new HashMap<>();
        dialogListeners = new HashMap<>();
    }

    /**
     * Each subscription starts its own one-shot read through fetchMessage: the message is emitted
     * if it exists, a missing node completes with no item and a cancelled read becomes onError.
     */
    public Observable<MyMessage> observeMessage(String dialogId, String messageId) {
        return Observable.create((ObservableEmitter<MyMessage> self) -> {
            fetchMessage(dialogId, messageId, self);
        });
    }

    /**
     * One read of messages/<dialogId>/<messageId>; the listener removes itself. If the node is
     * absent, the emitter completes without an item.
     */
    private void fetchMessage(String dialogId, String messageId, ObservableEmitter
            emitter)
            throws Exception {
        final Query query = messagesReference().child(dialogId).child(messageId);
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                MyMessage message = dataSnapshot.getValue(MyMessage.class);
                Timber.d("addMessage");


                // Removed before the data is handled, so the read happens only once.
                query.removeEventListener(this);
                if (message == null) {
                    emitter.onComplete();
                    return;
                }
                // Stored locally before it is emitted, so subscribers find the local copy already
                // present.
                UtilsDB.addMessage(message);
                emitter.onNext(message);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                emitter.onError(databaseError.toException());
            }
        });
    }

    /**
     * Pages back from the oldest locally stored message: the query ends at its timestamp and takes
     * up to 40. endAt is inclusive, so for an oldest timestamp of 1000 the result has up to 40
     * messages with timestamp at most 1000, that one included. No query runs when the dialog has
     * no local messages.
     */
    public void loadOlderMessages(String dialogId) {
        Timber.d("getMessagesOffset id = %s", dialogId);
        final MyMessage firsMessage = UtilsDB.getFirstMessageByDialogId(dialogId);
        if (firsMessage != null) {
            Timber.d("firstMessage!=null firstMessage = %s", firsMessage.getBody());
            final Query query = messagesReference().child(dialogId).orderByChild("timestamp").endAt(firsMessage.getTimestamp()).limitToLast(40);

            query.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<MyMessage> arrayList = new ArrayList<>();

                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        MyMessage msg = child.getValue(MyMessage.class);
                        if (msg != null)
                            arrayList.add(msg);
                    }
                    Timber.d("addMessage");
                    UtilsDB.addMessages(arrayList);
                    // Removed after the first result, so this is a single read.
                    query.removeEventListener(this);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    public void markMessageRead(String messageId, String dialogId) {
        // Stores the enum's ordinal, so reordering Consts.MessageStatus changes what stored
        // numbers mean; the write is direct, without a transaction.
        messagesReference().child(dialogId).child(messageId).child("statusId").setValue(Consts.MessageStatus.READ.ordinal());
    }

    /**
     * The onDisconnect handler is registered first so the server sets online to false when the
     * connection drops, then online is set to true; nothing happens when the customer has no id.
     */
    public void setOnline() {
        String userId = UtilsDB.getMyCustomer().getId();
        if (userId != null) {
            // set offline value when i disconnected from db
            usersReference().child(userId).child("online").onDisconnect().setValue(false);
            // set online
            usersReference().child(userId).child("online").setValue(true);
        }

    }

    /**
     * Listens to users/<myId>/chatIds: a key whose value is true starts syncing that dialog, any
     * other value deletes it locally. An enabled dialog gets the message listener, then the first
     * other member in chats/<id>/userIds is watched for online status, and watchDialog starts once
     * that member's profile with a birthday is stored, fetched through restApiClient if needed.
     */
    public void connectToUser(final String myId, final RestApiClient restApiClient) {
        Timber.d("connectToUser myId = %s", myId);

        DatabaseReference chatIdsRefence = FirebaseDatabase.getInstance().getReference("users").child(myId).child("chatIds");
        // Kept in the field so disconnect can remove chatIdsListener from this reference.
        chatIdsReference = chatIdsRefence;
        chatIdsListener = chatIdsRefence.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Timber.d("connectToUser onChildAdded datasnapshot = %s ", dataSnapshot.toString());
                final String dialogId = dataSnapshot.getKey();
                Timber.d("connectToUser onChildAdded dialog id = %s", dialogId);
                Boolean isDialogEnabled = dataSnapshot.getValue(Boolean.class);

                // Any value other than true, including false, deletes the local dialog for that
                // id.
                if (isDialogEnabled != null && isDialogEnabled) {
                    connectToDialog(dialogId);
                    DatabaseReference chatUsersReference = chatsReference().child(dialogId).child("userIds");
                    chatUsersReference.addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(DataSnapshot dataSnapshot1, String s) {
                            final String userId = dataSnapshot1.getKey();
                            final Boolean isTrue = dataSnapshot1.getValue(Boolean.class);

                            // Only the first userIds entry that is true and is not the current
                            // user is handled; the listener removes itself right after it.
                            if (isTrue != null && isTrue && userId != null && !userId.equals(myId)) {
                                watchOnlineStatus(userId);

                                // check if the dialog and its customer are already stored
                                MyDialog dbDialog = UtilsDB.getMyDialogById(dialogId);
                                // The stored dialog is reused only when it has a customer with a
                                // birthday; otherwise the customer is looked up locally by user id
                                // and, if missing or without a birthday, fetched over REST and
                                // saved before watchDialog runs.
                                if (dbDialog == null || dbDialog.getCustomer() == null || dbDialog.getCustomer().getBirthDay() == null || dbDialog.getCustomer() == null) {
                                    Customer customer = UtilsDB.getCustomerById(userId);
                                    if (customer != null && customer.getBirthDay() != null)
                                        watchDialog(dialogId, customer.getId());
                                    else
                                        restApiClient.getCustomerById(userId).subscribeOn(Schedulers.io()).subscribe(new CustomerSubscriber() {
                                            @Override
                                            public void onNext(Object o) {
                                                handleCustomer((ResponseNewCustomer) o);
                                            }

                                            public void handleCustomer(ResponseNewCustomer response) {
                                                Customer customer = response.getCustomer();
                                                UtilsDB.saveCustomer(customer);
                                                watchDialog(dialogId, customer.getId());
                                                // Passes the response on to CustomerSubscriber after
                                                // the customer is saved and the dialog watched.
                                                super.onNext(response);
                                            }
                                        });

                                } else {
                                    if (dbDialog.getCustomer() != null) {
                                        watchDialog(dialogId, dbDialog.getCustomer().getId());
                                    }
                                }

                                // Removed only after a matching member, so entries for the current
                                // user or set to false leave the listener waiting for the next
                                // one.
                                chatUsersReference.removeEventListener(this);
                            }
                        }

                        @Override
                        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                        }

                        @Override
                        public void onChildRemoved(DataSnapshot dataSnapshot) {
                        }

                        @Override
                        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });

                } else {
                    // Deletes the locally stored dialog for an id that is not enabled.
                    UtilsDB.deleteDilogById(dialogId);
                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Timber.d("dataSnapshot = %s", dataSnapshot);
                Boolean bValue = dataSnapshot.getValue(Boolean.class);
                // A flag turned to false deletes the local dialog; turning it back to true does
                // nothing here, since only onChildAdded starts syncing.
                if (bValue != null && !bValue) {
                    UtilsDB.deleteDilogById(dataSnapshot.getKey());
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Timber.d("dataSnapshot = %s", dataSnapshot);

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                Timber.d("dataSnapshot = %s", dataSnapshot);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }


    /**
     * Each update goes to the locally stored customer; online may be null when the node is missing
     * and is passed on as is, and no customer stored under that id means the update is ignored.
     */
    private void watchOnlineStatus(final String userId) {
        usersReference().child(userId).child("online").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Boolean online = dataSnapshot.getValue(Boolean.class);

                Customer customer = UtilsDB.getCustomerById(userId);
                if (customer != null) {
                    UtilsDB.setOnlineIndicator(customer, online);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Do nothing
            }
        });
    }

    /**
     * Attaches at most one value listener per dialog on chats/<dialogId>; each change of the chat
     * node is read as a FirebaseDilog, merged into the local dialog and linked to customerId.
     */
    private void watchDialog(final String dialogId, final String customerId) {
        // The map entry is added here, when the listener is attached.
        if (dialogId != null && !this.dialogListeners.containsKey(dialogId)) {
            usersReference().child(Preferences.getMyId()).child("online").setValue(true);
            dialogListeners.put(dialogId, chatsReference().child(dialogId).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Timber.d("updateDialog onDataChange %s", dataSnapshot.toString());
                    MyDialog dbDialog = UtilsDB.getMyDialogById(dialogId);
                    // A node that cannot be read as FirebaseDilog throws DatabaseException; it is
                    // printed so the listener stays attached and later updates still apply.
                    try {
                        FirebaseDilog dilog = dataSnapshot.getValue(FirebaseDilog.class);
                        Timber.d("updateDialog dbDialog =  %s", dbDialog);
                        UtilsDB.updateMyDialog(dialogId, dilog);
                        UtilsDB.setDialogCustomer(customerId, dialogId);
                    } catch (DatabaseException dbException) {
                        dbException.printStackTrace();
                    }

                    dialogListeners.put(dialogId, this);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Do nothing
                }
            }));
        }
    }

    /**
     * Set by ChatDialogSession to the open dialog and cleared with null; the listeners in
     * connectToDialog read it.
     */
    public void setOpenChatId(String openChatId) {
        this.openChatId = openChatId;
    }

    public void setOffline() {
        // Nothing is written when no user id is stored.
        if (Preferences.getMyId() != null)
            usersReference().child(Preferences.getMyId()).child("online").setValue(false);
    }
}
