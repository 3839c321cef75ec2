/*
 * Declares eighteen accessor pairs for a chat message: string ids (_id, dialogId, parentId,
 * senderId), the flags isPending and mustUpdate, an int statusId, a long timestamp and the generic
 * slots string1, string2, int1 and int2. Each setter takes its getter's type; realmSet$_id names
 * its parameter id.
 */
package unnamed;

/**
 * The realmGet$/realmSet$ accessors of MyMessage, one pair a stored field.
 */
public interface MessageRealmProxyInterface {
    String realmGet$_id();
    String realmGet$body();
    String realmGet$dataSource();
    String realmGet$dialogId();
    String realmGet$image();
    int realmGet$int1();
    int realmGet$int2();
    boolean realmGet$isPending();
    boolean realmGet$mustUpdate();
    String realmGet$overlayText();
    String realmGet$parentId();
    String realmGet$senderId();
    String realmGet$senderName();
    int realmGet$statusId();
    String realmGet$string1();
    String realmGet$string2();
    /**
     * timestamp is the only long field, so copying it into an int would lose range.
     */
    long realmGet$timestamp();
    String realmGet$type();
    void realmSet$_id(String id);
    void realmSet$body(String body);
    void realmSet$dataSource(String dataSource);
    void realmSet$dialogId(String dialogId);
    void realmSet$image(String image);
    void realmSet$int1(int int1);
    void realmSet$int2(int int2);
    void realmSet$isPending(boolean isPending);
    void realmSet$mustUpdate(boolean mustUpdate);
    void realmSet$overlayText(String overlayText);
    void realmSet$parentId(String parentId);
    void realmSet$senderId(String senderId);
    void realmSet$senderName(String senderName);
    void realmSet$statusId(int statusId);
    void realmSet$string1(String string1);
    void realmSet$string2(String string2);
    void realmSet$timestamp(long timestamp);
    void realmSet$type(String type);
}
