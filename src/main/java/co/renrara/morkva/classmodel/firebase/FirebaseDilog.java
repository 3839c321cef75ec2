package co.renrara.morkva.classmodel.firebase;

/**
 * A chat node of the Firebase database ("chats/<dialogId>"), read with DataSnapshot.getValue.
 */
public class FirebaseDilog {

    private String lastMessageBody;
    private String lastMessageType;
    private String lastMessageSenderId;
    private long lastMessageTimestamp;
    private long creationTimestamp;
    private String pendingKlipUid;
    private String pendingKlipMid;

    public FirebaseDilog() {
    }

    public String getLastMessageBody() {
        return lastMessageBody;
    }

    public void setLastMessageBody(String lastMessageBody) {
        this.lastMessageBody = lastMessageBody;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public String getLastMessageSenderId() {
        return lastMessageSenderId;
    }

    public void setLastMessageSenderId(String lastMessageSenderId) {
        this.lastMessageSenderId = lastMessageSenderId;
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public String getPendingKlipUid() {
        return pendingKlipUid;
    }

    public void setPendingKlipUid(String pendingKlipUid) {
        this.pendingKlipUid = pendingKlipUid;
    }

    public String getPendingKlipMid() {
        return pendingKlipMid;
    }

    public void setPendingKlipMid(String pendingKlipMid) {
        this.pendingKlipMid = pendingKlipMid;
    }
}
