/*
 * Ties one dialog id to the app's shared FirebaseChatManager and forwards loading and sending for
 * that dialog to it. Creating a session marks the dialog as open in the manager, which silences
 * notifications for its incoming messages, until clearOpenChat resets it.
 */
package unnamed;

import android.content.Context;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.Consts;

public class ChatDialogSession {
    private String dialogId;
    private FirebaseChatManager chatManager;

    public ChatDialogSession(String dialogId, Context context) {
        this.dialogId = dialogId;
        chatManager = App.fromContext(context).getNetworkManager();
        chatManager.setOpenChatId(dialogId);
    }

    public void sendMessage(MyMessage message) {
        // The status is set on the object before publishing, so the stored message already carries
        // DELIVERED.
        message.setStatusId(Consts.MessageStatus.DELIVERED.ordinal());
        chatManager.publishMessage(message);
    }

    public void loadMessages() {
        chatManager.loadMessages(dialogId);
    }

    public void loadOlderMessages() {
        chatManager.loadOlderMessages(dialogId);
    }

    public void clearOpenChat() {
        chatManager.setOpenChatId(null);
    }
}
