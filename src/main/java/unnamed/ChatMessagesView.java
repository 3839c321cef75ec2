package unnamed;

import co.renrara.morkva.classmodel.chat.MyMessage;

/**
 * Callbacks a chat screen implements to show messages, counts and alerts.
 */
public interface ChatMessagesView {
    void addMessage(MyMessage msg);
    void sendTextMessage(String text);
    void scrollToBottom();
    void loadOlderMessages(int messageCount);
    void sendKlipRequest(String text);

    void loadMessages();

    void sendImageFile(String path);
}
