/*
 * Holds one chat message as a Realm model object: its id, owning dialog id, timestamp, body,
 * status, sender, type, overlay text, parent id, data source, flags, image and sender name. Public
 * getters and setters forward to realmGet$/realmSet$ methods that implement
 * MessageRealmProxyInterface and here read or write the plain fields. A subclass that overrides
 * those accessors therefore takes over all reads and writes. The constructor binds the proxy
 * context when needed and then sets defaults, so every new message starts pending with timestamp
 * 0.
 */
package co.renrara.morkva.classmodel.chat;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import unnamed.MessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MyMessage implements RealmModel,MessageRealmProxyInterface {

    /**
     * Realm primary key, so message ids must be distinct. It stays null until setId is called.
     */
    @PrimaryKey
    private String _id;
    /**
     * Exposed publicly as getChatId/setChatId. It is a plain string with the same name as
     * MyDialog's primary key, not an object link.
     */
    private String dialogId;
    private long timestamp;

    private String body;

    private int statusId;

    private String senderId;
    private String type;
    private String overlayText;
    private String parentId;
    private String dataSource;
    /**
     * mustUpdate starts false, while isPending is forced to true by the constructor.
     */
    private boolean mustUpdate;
    private boolean isPending;
    private String image;
    private String senderName;

    /**
     * int1 (declared at the end), int2, string1 and string2 have only realmGet$/realmSet$
     * accessors and no public getter or setter.
     */
    private int int2;

    private String string1;
    private String string2;

    /**
     * Defaults go through realmSet$ rather than the fields, so a proxy instance also receives them
     * once its context has been injected.
     */
    public MyMessage(){
        super();
        // bind the managed proxy state when this instance is a generated proxy
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Explicitly sets 0, the long default, so a message whose time was never set reads as 0.
        realmSet$timestamp(0);
        // New messages count as pending until setPending(false) is called.
        realmSet$isPending(true);
    }

    public String getId() {
        return realmGet$_id();
    }

    public void setId(String id) {
        realmSet$_id(id);
    }

    public String getChatId() {
        return realmGet$dialogId();
    }

    public void setChatId(String chatId) {
        realmSet$dialogId(chatId);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public String getSenderId() {
        return realmGet$senderId();
    }

    public void setSenderId(String senderId) {
        realmSet$senderId(senderId);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    public String getOverlayText() {
        return realmGet$overlayText();
    }

    public void setOverlayText(String overlayText) {
        realmSet$overlayText(overlayText);
    }

    public String getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(String parentId) {
        realmSet$parentId(parentId);
    }

    public String getDataSource() {
        return realmGet$dataSource();
    }

    public void setDataSource(String dataSource) {
        this.realmSet$dataSource(dataSource);
    }

    /**
     * Formats overlayText with a single %s, so the result equals the text, e.g. "hello" gives
     * "hello". When overlayText is null, String.format yields the four-character string "null",
     * not a null reference.
     */
    public String videoBody(){
        String videoBody = String.format("%s",realmGet$overlayText());

        return videoBody;
    }

    public boolean isMustUpdate() {
        return realmGet$mustUpdate();
    }

    public void setMustUpdate(boolean mustUpdate) {
        realmSet$mustUpdate(mustUpdate);
    }

    public boolean isPending() {
        return realmGet$isPending();
    }

    public void setPending(boolean pending) {
        realmSet$isPending(pending);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getSenderName() {
        return realmGet$senderName();
    }

    public void setSenderName(String senderName) {
        realmSet$senderName(senderName);
    }

    /**
     * The realmGet$/realmSet$ bodies from here on only read or write the matching field; every
     * public accessor above reaches the data through them.
     */
    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$dataSource() {
        return dataSource;
    }

    @Override
    public String realmGet$dialogId() {
        return dialogId;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public int realmGet$int1() {
        return int1;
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
    public boolean realmGet$mustUpdate() {
        return mustUpdate;
    }

    @Override
    public String realmGet$overlayText() {
        return overlayText;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$senderId() {
        return senderId;
    }

    @Override
    public String realmGet$senderName() {
        return senderName;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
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
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * Writes the primary key field directly; setId is its only caller in this class.
     */
    public void realmSet$_id(String id) {
        this._id = id;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$dataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void realmSet$dialogId(String dialogId) {
    this.dialogId = dialogId;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }
    @Override
    public void realmSet$int1(int int1) {
        this.int1 = int1;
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
    public void realmSet$mustUpdate(boolean mustUpdate) {
    this.mustUpdate = mustUpdate;
    }

    @Override
    public void realmSet$overlayText(String overlayText) {
        this.overlayText = overlayText;
    }

    @Override
    public void realmSet$parentId(String parentId) {
    this.parentId = parentId;
    }

    @Override
    public void realmSet$senderId(String senderId) {
    this.senderId = senderId;
    }

    @Override
    public void realmSet$senderName(String senderName) {
    this.senderName = senderName;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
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
    public void realmSet$timestamp(long timestamp) {

    this.timestamp = timestamp;
    }

    @Override
    public void realmSet$type(String type) {

    this.type = type;
    }

    /**
     * Declared after the methods that use it, which Java allows for fields. Its default is 0.
     */
    private int int1;

}
