/*
 * Chat channel for an event's live wall, backed by the shared FirebaseChatManager. The chat id is
 * derived from the event id once in the constructor, and attach must run before any other call
 * because it supplies the manager. Messages are sent through saveMessage, without the
 * transactional path or a chat-summary update.
 */
package unnamed;

import co.renrara.morkva.App;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.events.livewall.LiveWallUtil;

public class LiveWallChatChannel implements LiveChatChannel {
    private ChatPresenter view;
    private FirebaseChatManager chatManager;
    private String chatId;


    public LiveWallChatChannel(String eventId) {
        this.chatId = LiveWallUtil.getModifiedEventId(eventId);
    }

    @Override
    public void attach(ChatPresenter view) {
        this.view = view;
        this.chatManager = App.fromContext(view.getContext()).getNetworkManager();
    }

    @Override
    public void loadMessages() {
        chatManager.loadMessages(chatId);
    }

    @Override
    public void loadOlderMessages() {
        chatManager.loadOlderMessages(chatId);
    }


    @Override
    public void sendMessage(MyMessage message) {
        // The channel's chat id overrides whatever the caller set, so every message lands in this
        // wall.
        message.setChatId(chatId);
        chatManager.saveMessage(message);
    }
}
