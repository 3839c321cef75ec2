package unnamed;

import co.renrara.morkva.ui.activity.ChatActivity;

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
}
