/*
 * Holds one chat dialog as a Realm model object: its id, name, room JID, photo, last-message
 * summary, unread count, pending-item ids, status, linked Customer and participant list. Every
 * public getter and setter forwards to a matching realmGet$/realmSet$ method instead of touching a
 * field. The realmGet$/realmSet$ methods at the bottom implement DialogRealmProxyInterface and
 * here just read or write the plain fields. A subclass that overrides them therefore changes what
 * every public accessor reads and writes. Both constructors bind the proxy object context first
 * whenever the instance is a RealmObjectProxy.
 */
package co.renrara.morkva.classmodel.chat;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.realm.RealmInteger;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import unnamed.DialogRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import timber.log.Timber;

public class MyDialog implements RealmModel,DialogRealmProxyInterface
{
    /**
     * Realm primary key, so no two stored dialogs may share an id. The no-arg constructor leaves
     * it null until setDialogId is called.
     */
    @PrimaryKey
    private String dialogId;
    private String name,roomJid;
    private String photo;

    private String lastMessageBody,lastMessageSenderId;
    private String pendingKlipUid,pendingKlipMid;

    private long lastMessageTimestamp;
    private long updated;

    private boolean isPending;

    private int unreadMessageCount;

    private Customer customer;

    private int status;

    /**
     * int2, string1 and string2, like type near the end of the class, have only
     * realmGet$/realmSet$ accessors and no public getter or setter.
     */
    private int int2;

    private String string1,string2;

    public String getRoomJid() {
        return realmGet$roomJid();
    }

    public void setRoomJid(String roomJid) {
        realmSet$roomJid(roomJid);
    }

    /**
     * getParticipant_ids and getOccupants return the same participant_ids list, and
     * setParticipant_ids and setOccupantsIds both replace it, so the two pairs are
     * interchangeable.
     */
    public RealmList<RealmInteger> getParticipant_ids() {
        return realmGet$participant_ids();
    }

    public void setParticipant_ids(RealmList<RealmInteger> participant_ids) {
        realmSet$participant_ids(participant_ids);
    }

    private RealmList<RealmInteger> participant_ids;

    /**
     * The context is injected before the id is written, so on a proxy instance realmSet$dialogId
     * runs against state that is already bound.
     */
    public MyDialog(String dialogId) {
        super();
        // bind the managed proxy state when this instance is a generated proxy
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$dialogId(dialogId);
    }

    public MyDialog(){
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDialogId() {
        return realmGet$dialogId();
    }

    public void setDialogId(String dialogId) {
        realmSet$dialogId(dialogId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Nullable Integer, so it stays null until set, unlike the primitive int fields that default
     * to 0.
     */
    public Integer getUserId() {
        return realmGet$userId();
    }

    public void setUserId(Integer userId) {
        realmSet$userId(userId);
    }

    private Integer userId;

    public RealmList<RealmInteger> getOccupants() {
        return  realmGet$participant_ids();
    }

    public void setOccupantsIds(RealmList<RealmInteger> occupantsIds) {
        realmSet$participant_ids(occupantsIds);
    }

    /**
     * The public name differs from the stored one: last message text is kept in lastMessageBody
     * and its sender in lastMessageSenderId.
     */
    public String getLastMessage() {
        return realmGet$lastMessageBody();
    }

    public void setLastMessage(String last_message) {
        realmSet$lastMessageBody(last_message);
    }

    public String getLastMessageUserId() {
        return realmGet$lastMessageSenderId();
    }

    public void setLastMessageUserId(String lastUserId) {
        realmSet$lastMessageSenderId(lastUserId);
    }

    /**
     * Returns the raw long exactly as it was set. Nothing here fixes a unit or checks its order
     * against updated.
     */
    public long getLastMessageDateSent() {
        return realmGet$lastMessageTimestamp();
    }

    public void setLastMessageDateSent(long lastMessageTimestamp) {
        realmSet$lastMessageTimestamp(lastMessageTimestamp);
    }


    public int getUnreadMessageCount() {
        return realmGet$unreadMessageCount();
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        realmSet$unreadMessageCount(unreadMessageCount);
    }


    /**
     * Reads the count and writes it back plus one through two separate accessor calls, e.g. 4
     * becomes 5. At Integer.MAX_VALUE, int arithmetic wraps it to Integer.MIN_VALUE.
     */
    public void addUnreadMessage(){
        realmSet$unreadMessageCount(realmGet$unreadMessageCount()+1);
    }



    public String getPhoto() {
        return realmGet$photo();
    }

    public void setPhoto(String photo) {
        realmSet$photo(photo);
    }

    public Customer getCustomer() {
        return realmGet$customer();
    }

    public void setCustomer(Customer customer) {
        realmSet$customer(customer);
    }

    public boolean isPending() {
        return realmGet$isPending();
    }

    /**
     * Logs the new value at debug level through Timber before storing it, so each pending change
     * appears in the log.
     */
    public void setPending(boolean pending) {
        Timber.d("set pending %s",pending);
        realmSet$isPending(pending);
    }

    public long getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(long updated) {
        realmSet$updated(updated);
    }

    /**
     * Maps to the status field. Any int is accepted with no range check, and a dialog that was
     * never set reads 0.
     */
    public int getDialogStatus() {
        return realmGet$status();
    }

    public void setDialogStatus(int status) {
        realmSet$status(status);
    }

    /**
     * pendingKlipUid and pendingKlipMid are stored independently. Setting one does not clear or
     * check the other.
     */
    public String getPendingKlipUid() {
        return realmGet$pendingKlipUid();
    }

    public void setPendingKlipUid(String pendingKlipUid) {
        realmSet$pendingKlipUid(pendingKlipUid);
    }

    public String getPendingKlipMid() {
        return realmGet$pendingKlipMid();
    }

    public void setPendingKlipMid(String pendingKlipMid) {
        realmSet$pendingKlipMid(pendingKlipMid);
    }

    /**
     * The realmGet$/realmSet$ bodies from here on touch only the fields. Every public accessor
     * above reaches the data through them.
     */
    @Override
    public Customer realmGet$customer() {
        return customer;
    }

    @Override
    public String realmGet$dialogId() {
        return dialogId;
    }

    @Override
    public int realmGet$int2() {
        return int2;
    }

    @Override
    public boolean realmGet$isPending() {
        return isPending;
    }

    @Override
    public String realmGet$lastMessageBody() {
        return lastMessageBody;
    }

    @Override
    public String realmGet$lastMessageSenderId() {
        return lastMessageSenderId;
    }

    @Override
    public long realmGet$lastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$participant_ids() {
        return participant_ids;
    }

    @Override
    public String realmGet$pendingKlipMid() {
        return pendingKlipMid;
    }

    @Override
    public String realmGet$pendingKlipUid() {
        return pendingKlipUid;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public String realmGet$roomJid() {
        return roomJid;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$string1() {
        return string1;
    }

    @Override
    public String realmGet$string2() {
        return string2;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$unreadMessageCount() {
        return unreadMessageCount;
    }

    @Override
    public long realmGet$updated() {
        return updated;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$customer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Writes the primary key field directly; the constructor that takes an id calls this after
     * binding context.
     */
    public void realmSet$dialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public void realmSet$int2(int int2) {
        this.int2 = int2;
    }

    @Override
    public void realmSet$isPending(boolean isPending) {
        this.isPending = isPending;
    }

    @Override
    public void realmSet$lastMessageBody(String lastMessageBody) {
        this.lastMessageBody = lastMessageBody;
    }

    @Override
    public void realmSet$lastMessageSenderId(String lastMessageSenderId) {
        this.lastMessageSenderId = lastMessageSenderId;
    }

    @Override
    public void realmSet$lastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * Takes a raw RealmList, so any element type is accepted. The public getters return it as
     * RealmList<RealmInteger> through an unchecked conversion.
     */
    public void realmSet$participant_ids(RealmList participantIds) {
        this.participant_ids = participantIds;
    }

    @Override
    public void realmSet$pendingKlipMid(String pendingKlipMid) {
        this.pendingKlipMid = pendingKlipMid;
    }

    @Override
    public void realmSet$pendingKlipUid(String pendingKlipUid) {
        this.pendingKlipUid = pendingKlipUid;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    @Override
    public void realmSet$roomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$string1(String string1) {
        this.string1 = string1;
    }

    @Override
    public void realmSet$string2(String string2) {
        this.string2 = string2;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public void realmSet$unreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    @Override
    public void realmSet$updated(long updated) {
        this.updated = updated;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Nullable Integer reached only through realmGet$type and realmSet$type.
     */
    private Integer type;
}
