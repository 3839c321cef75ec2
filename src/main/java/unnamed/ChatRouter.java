package unnamed;

import co.renrara.morkva.ui.activity.ChatActivity;
import co.renrara.morkva.utils.UtilsDB;

public class ChatRouter extends BaseNavigator {

	public ChatRouter(BaseActivity activity) {
        super(activity);
    }

	public void openChat(String avatarId, String customerId) {
		activity.startActivityForChatResult(ChatActivity.createIntent(activity, avatarId, customerId));
	}

	/**
	 * Builds the same intent as openChat.
	 */
	public void openChatFromLink(String avatarId, String customerId) {
		activity.startActivityForChatResult(ChatActivity.createIntent(activity, avatarId, customerId));
	}

	/**
	 * Deletes the dialog from the local store; the list that shows it updates through its live
	 * results.
	 */
	public void removeDialog(String customerId, String dialogId) {
		UtilsDB.deleteDilogById(dialogId);
	}
}
