/*
 * Builds chat messages of three kinds (text, video request and image) for the holder's dialog and
 * hands each one to a ChatDialogSession created once in the constructor. The sender is the
 * customer returned by UtilsDB, and the chat id is read from the holder each time. Image messages
 * are sent only after the file has been saved through the API client, and they carry the URL from
 * that response.
 */
package unnamed;

import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.classmodel.response.ResponseFile;
import co.renrara.morkva.utils.UtilsDB;

import java.io.File;
import io.reactivex.schedulers.Schedulers;

public class ChatPresenterImpl implements ChatMessagesView {

    private ChatDataSource holder;
    private ChatDialogSession chatDialog;

    public ChatPresenterImpl(ChatDataSource holder) {
        this.holder = holder;
        // The session is bound to the dialog id read here. getChatId, by contrast, reads the id
        // from the holder again on every message.
        this.chatDialog = new ChatDialogSession(holder.getDialogId(), holder.getViewContext());
    }

    @Override
    public void loadMessages() {
        chatDialog.loadMessages();
    }

    @Override
    public void addMessage(MyMessage message) {

    }

    @Override
    public void loadOlderMessages(int count) {
        // count is not passed on. The session's own loadOlderMessages decides what is loaded.
        chatDialog.loadOlderMessages();
    }

    @Override
    public void sendTextMessage(String title) {
        MyMessage message = new MyMessage();
        message.setBody(title);
        message.setSenderId(UtilsDB.getMyCustomer().getId());
        message.setChatId(getChatId());
        message.setType("text");
        chatDialog.sendMessage(message);
    }

    @Override
    public void sendKlipRequest(String url) {

        MyMessage message = new MyMessage();
        // The body is a fixed marker string, and the requested URL travels in the overlay text
        // field.
        message.setBody("a?|$$video_request$$|?a");
        message.setSenderId(UtilsDB.getMyCustomer().getId());
        message.setChatId(getChatId());
        message.setOverlayText(url);
        message.setType("klip_request");
        chatDialog.sendMessage(message);

    }

    @Override
    public void sendImageFile(String name) {
        File file = new File(name);
        // The file is saved through the navigator on Schedulers.io(). Each result sent back produces one
        // image message.
        holder.getApiClient().saveFile(file).subscribeOn(Schedulers.io()).subscribe(new CustomerSubscriber() {

            @Override
            public void onNext(Object val) {
                sendImage((ResponseFile) val);
            }

            public void sendImage(ResponseFile val) {
                // The message is built only after the superclass has handled the response.
                super.onNext(val);
                MyMessage message = new MyMessage();
                message.setBody("image ");
                message.setSenderId(UtilsDB.getMyCustomer().getId());
                message.setChatId(getChatId());
                message.setImage(val.getUrl());
                message.setType("image");
                chatDialog.sendMessage(message);
            }
        });

    }

    @Override
    public void clearOpenChat() {
        chatDialog.clearOpenChat();
    }

    public String getChatId() {
        return holder.getDialogId();
    }

}
