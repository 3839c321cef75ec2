/*
 * Presenter for a live wall chat. The constructor builds a LiveWallChatChannel for the id and
 * attaches itself, and start and loadOlderMessages forward to that channel. sendTextMessage builds
 * a "text" MyMessage stamped with the current time and the local customer's id and name from the
 * local store, then passes it to the channel.
 */
package unnamed;

import android.content.Context;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.UtilsDB;

import java.util.Calendar;

public class LiveChatPresenter implements ChatPresenter {

	private FirebaseChatManager chatManager;
	private ViewContext contextProvider;
    private LiveChatChannel channel;

	public LiveChatPresenter(String id, ViewContext provider) {
		this.contextProvider = provider;
        this.channel = new LiveWallChatChannel(id);
        this.channel.attach(this);
		this.chatManager = App.fromContext(contextProvider.getViewContext()).getNetworkManager();
	}

	@Override
	public void start() {
		channel.loadMessages();
	}

	@Override
	public void loadOlderMessages() {
		channel.loadOlderMessages();
	}

	@Override
	public void sendTextMessage(String message) {
        Customer user = UtilsDB.getMyCustomer();
		Calendar cal = Calendar.getInstance();

		MyMessage msg = new MyMessage();
		// Milliseconds since the epoch from the current time.
		msg.setTimestamp(cal.getTime().getTime());
		msg.setSenderId(user.getId());
		msg.setSenderName(user.getName());
		msg.setBody(message);
		msg.setType("text");
		channel.sendMessage(msg);
	}

	@Override
	public Context getContext() {
		return contextProvider.getViewContext();
	}
}
