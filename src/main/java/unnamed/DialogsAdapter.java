/*
 * RecyclerView adapter that lists chat dialogs from a live Realm result set loaded once in the
 * constructor. At construction and on every change, it tells the dialogs view whether the list is
 * empty, and the change listener redraws the whole list. Each row shows the companion, an unread
 * count, last message text with marker strings mapped to labels, an online icon and an avatar, and
 * a click opens that chat through the router. The owner must pair registerListener with
 * unregisterListener, because only the listener from the latest registerListener call is removed.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.utils.UtilsDB;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import co.renrara.morkva.utils.customviews.ModTextView;
import timber.log.Timber;

public class DialogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DialogsView dialogsView;

    /**
     * Realm results update automatically, so getItemCount and the empty checks read the current
     * size.
     */
    private RealmResults<MyDialog> dialogs;

    /**
     * Used to open a chat on click and to reach the hosting BaseActivity for its image and date
     * helpers.
     */
    private final ChatRouter chatNavigator;

    @SuppressWarnings("unchecked")
    public DialogsAdapter(DialogsView dialogsView, ChatRouter chatRouter) {
        this.dialogsView = dialogsView;
        this.chatNavigator = chatRouter;
        dialogs = UtilsDB.getDialogs();
        // Empty results report that loading has started; any dialogs report that it has ended.
        if(dialogs.size() == 0) {
            dialogsView.onLoadStart();
        } else {
            dialogsView.onLoadEnd();
        }
    }

    /**
     * Stays null until registerListener runs, so registerListener must come first. Each
     * registerListener call builds a new listener and replaces the stored reference.
     */
    private RealmChangeListener<RealmResults<MyDialog>> dialogsListener;

    public void unregisterListener() {
        Timber.d("isOnlineTest clearListener");
        dialogs.removeChangeListener(dialogsListener);
    }

    public void registerListener() {
        Timber.d("isOnlineTest setUpListeners");
        dialogsListener = (dialogList -> onDialogsChanged(dialogList));
        dialogs.addChangeListener(dialogsListener);
        // Redraws at once so the rows show changes made while no listener was attached.
        notifyDataSetChanged();
    }

    /**
     * Reads the adapter's own field rather than the argument; both are the same live collection
     * the listener was added to.
     */
    private void onDialogsChanged(RealmResults<MyDialog> dialogs) {
        if(this.dialogs.size() == 0) {
            dialogsView.onLoadStart();
        } else {
            dialogsView.onLoadEnd();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DialogWithMessagesBinding binding = DialogWithMessagesBinding.inflate(inflater, parent, false);
        return new DialogViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // Leaves the holder untouched when there are no dialogs.
        if(dialogs.size() == 0) {
            Timber.d("Stub view ");
            return;
        }
        DialogViewHolder holder = (DialogViewHolder) genericHolder;

        MyDialog MyDialog = dialogs.get(position);
        Customer companion = MyDialog.getCustomer();
        int unreadCount = MyDialog.getUnreadMessageCount();

        // A dialog with no last message shows the indicator, which matches the new match label
        // from resolveLastMessageText.
        if(MyDialog.getLastMessage() == null) {
            holder.binding.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.indicatorView.setVisibility(View.GONE);
        }

        // A dialog without a customer clears the recycled holder's text, avatar and click
        // listener.
        if(companion != null) {
            Context context = genericHolder.itemView.getContext().getApplicationContext();
            // Zero unread uses lighter fonts and the inactive color and hides the count. Any
            // unread count switches to bold fonts and the active color and shows the number in
            // dateView; for example, 3 unread shows "3".
            if(unreadCount == 0) {
                holder.binding.messageView.setMyTypeface(ModTextView.MyTypeface.AVENIRNEXT_MEDIUM.ordinal());
                holder.binding.countView.setMyTypeface(ModTextView.MyTypeface.AVENIRNEXT_DEMI_BOLD.ordinal());
                holder.binding.nameView.setMyTypeface(ModTextView.MyTypeface.AVENIRNEXT_DEMI_BOLD.ordinal());
                holder.binding.messageView.setTextColor(context.getResources().getColor(R.color.dialogs_ts_inactive));
                holder.binding.nameView.setTextColor(context.getResources().getColor(R.color.dialogs_ts_inactive));
                holder.binding.dateView.setVisibility(View.GONE);
            } else {
                holder.binding.messageView.setMyTypeface(ModTextView.MyTypeface.AVENIRNEXT_DEMI_BOLD.ordinal());
                holder.binding.countView.setMyTypeface(ModTextView.MyTypeface.AVENIRNEXT_BOLD.ordinal());
                holder.binding.nameView.setMyTypeface(ModTextView.MyTypeface.AVENIRNEXT_BOLD.ordinal());
                holder.binding.messageView.setTextColor(context.getResources().getColor(R.color.dialogs_ts_active));
                holder.binding.nameView.setTextColor(context.getResources().getColor(R.color.dialogs_ts_active));
                holder.binding.dateView.setVisibility(View.VISIBLE);
                ViewUtils3.setText(holder.binding.dateView, String.valueOf(unreadCount));

            }

            if(companion.isOnline()) {
                holder.binding.icon.setVisibility(View.VISIBLE);
            } else {
                holder.binding.icon.setVisibility(View.GONE);
            }

            // countView holds the companion's name and nameView holds the last message date; the
            // view ids do not match what they display.
            ViewUtils3.setText(holder.binding.countView, companion.getName());
            String messageLabelText = resolveLastMessageText(MyDialog.getLastMessageUserId(), MyDialog.getLastMessage(), holder);
            ViewUtils3.setText(holder.binding.messageView, messageLabelText);
            // Goes through the router to the hosting activity's UtilsBinding, so the router must
            // return a live BaseActivity.
            chatNavigator.getActivity().getBindingUtils().applyDateLastMessage(holder.binding.nameView, MyDialog.getLastMessageDateSent());

            holder.binding.avatar.setVisibility(View.VISIBLE);
            chatNavigator.getActivity().loadAvatar(holder.binding.avatar, companion);

            // The ids are captured at bind time, and the click lambda uses these values.
            String customerId = companion.getId();
            String dialogId = MyDialog.getDialogId();
            holder.itemView.setOnClickListener(view -> onDialogClicked(customerId, dialogId, view));
        } else {
            ViewUtils3.setText(holder.binding.countView, "");
            ViewUtils3.setText(holder.binding.messageView, "");
            ViewUtils3.setText(holder.binding.nameView, "");
            holder.binding.dateView.setVisibility(View.GONE);
            holder.binding.icon.setVisibility(View.GONE);
            holder.binding.avatar.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Logs an analytics event and then opens the chat; the clicked view is not used.
     */
    private void onDialogClicked(String customerId, String dialogId, View view) {
        AnalyticsHelper.messagesUserClick();
        chatNavigator.openChatFromLink(customerId, dialogId);
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    /**
     * Three fixed marker strings (video request, image and video response) become sent or received
     * labels, depending on whether the sender id equals the current user's id. A null message
     * becomes the new match label, and any other text is returned unchanged. Example: "image "
     * from another user returns the image received label.
     */
    private String resolveLastMessageText(String lastMessageUserId, String lastMessage, DialogViewHolder holder) {
        Context context = holder.itemView.getContext();
        // Runs for every bound row and requires UtilsDB.getMyCustomer() to return a customer.
        String myUserId = UtilsDB.getMyCustomer().getId();
        // A non-null message with a null sender id skips the marker checks and is returned as it
        // stands.
        if(lastMessage != null && lastMessageUserId != null) {
            if(lastMessage.equals("a?|$$video_request$$|?a")) {
                if(lastMessageUserId.equals(myUserId)) {
                    return ViewUtils3.formatString(R.string.chat_item_request_label, null);
                } else {
                    return ViewUtils3.formatString(R.string.chat_item_request_partner_label, null);
                }
            }
            if(lastMessage.equals("image ")) {
                if(lastMessageUserId.equals(myUserId)) {
                    return ViewUtils3.formatString(R.string.chat_item_image_sent_label, null);
                } else {
                    return ViewUtils3.formatString(R.string.chat_item_image_receive_label, null);
                }
            }

            if(lastMessage.equals("a?|$$video_response$$|?a")) {
                if(lastMessageUserId.equals(myUserId)) {
                    return ViewUtils3.formatString(R.string.chat_item_sent_label, null);
                } else {
                    return ViewUtils3.formatString(R.string.chat_item_receive_label, null);
                }
            }
        }
        if(lastMessage == null) {
            return ViewUtils3.formatString(R.string.chat_new_match_item, null);
        }
        return lastMessage;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same single view type.
        return 1;
    }

    /**
     * Fonts are set up on the row before binding, and the binding field gives typed access to the
     * row's views.
     */
    static class DialogViewHolder extends RecyclerView.ViewHolder {

        DialogWithMessagesBinding binding;

        public DialogViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.setupFonts(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
