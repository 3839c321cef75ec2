/*
 * Declares twenty getter and setter pairs, and each setter takes exactly the type its getter
 * returns. An implementer must supply all 40 methods. The interface keeps no state and imposes no
 * order of calls.
 */
package unnamed;

import co.renrara.morkva.classmodel.Customer;
import io.realm.RealmList;

/**
 * The realmGet$/realmSet$ accessors of MyDialog, one pair a stored field.
 */
public interface DialogRealmProxyInterface {
    /**
     * customer is an object reference and may be null, unlike the primitive int, boolean and long
     * members.
     */
    Customer realmGet$customer();
    String realmGet$dialogId();
    int realmGet$int2();
    boolean realmGet$isPending();
    String realmGet$lastMessageBody();
    String realmGet$lastMessageSenderId();
    long realmGet$lastMessageTimestamp();
    String realmGet$name();
    /**
     * The raw RealmList leaves the element type unchecked, so reading participant ids needs a
     * cast.
     */
    RealmList realmGet$participant_ids();
    String realmGet$pendingKlipMid();
    String realmGet$pendingKlipUid();
    String realmGet$photo();
    String realmGet$roomJid();
    int realmGet$status();
    String realmGet$string1();
    String realmGet$string2();
    /**
     * type and userId are boxed Integer, so they can be null, unlike int status and
     * unreadMessageCount. Unboxing a null into an int throws NullPointerException.
     */
    Integer realmGet$type();
    int realmGet$unreadMessageCount();
    long realmGet$updated();
    Integer realmGet$userId();
    void realmSet$customer(Customer customer);
    void realmSet$dialogId(String dialogId);
    void realmSet$int2(int int2);
    void realmSet$isPending(boolean isPending);
    void realmSet$lastMessageBody(String lastMessageBody);
    void realmSet$lastMessageSenderId(String lastMessageSenderId);
    void realmSet$lastMessageTimestamp(long lastMessageTimestamp);
    void realmSet$name(String name);
    void realmSet$participant_ids(RealmList participantIds);
    void realmSet$pendingKlipMid(String pendingKlipMid);
    void realmSet$pendingKlipUid(String pendingKlipUid);
    void realmSet$photo(String photo);
    void realmSet$roomJid(String roomJid);
    void realmSet$status(int status);
    void realmSet$string1(String string1);
    void realmSet$string2(String string2);
    void realmSet$type(Integer type);
    void realmSet$unreadMessageCount(int unreadMessageCount);
    void realmSet$updated(long updated);
    void realmSet$userId(Integer userId);
}
