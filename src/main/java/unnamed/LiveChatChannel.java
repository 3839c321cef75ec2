/*
 * Contract for a chat source that a presenter attaches to before loading or sending.
 */
package unnamed;

import co.renrara.morkva.classmodel.chat.MyMessage;

public interface LiveChatChannel {
    void attach(ChatPresenter view);
    void loadMessages();
    void loadOlderMessages();
    void sendMessage(MyMessage message);
}
