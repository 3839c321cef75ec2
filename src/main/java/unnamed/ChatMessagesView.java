package unnamed;

import co.renrara.morkva.classmodel.chat.MyMessage;

/**
 * What a chat screen asks of its presenter: load and send messages, and clear the open-chat mark.
 */
public interface ChatMessagesView {
    void addMessage(MyMessage msg);
    void sendTextMessage(String text);
    void clearOpenChat();
    void loadOlderMessages(int messageCount);
    void sendKlipRequest(String text);

    void loadMessages();

    void sendImageFile(String path);
}
