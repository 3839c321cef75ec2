/*
 * Shows one chat dialog's messages in a RecyclerView, read live from a Realm query filtered by
 * dialog id and sorted by ascending timestamp, with a sticky date header over each day's rows.
 * Each row's view type comes from the message's type string and from whether the current customer
 * sent it. onCreateViewHolder and onBindViewHolder dispatch on that type to one holder class and
 * one bind method each. The list always ends with a spacer row, and an empty dialog shows a
 * placeholder row before it. Callers call subscribe so database changes redraw the list, and
 * reload to stop that; the statusView field is handed from each bind method to the status code
 * that runs right after it in onBindViewHolder.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.Consts.MessageStatus;
import co.renrara.morkva.utils.Consts.MessageTypeEnum;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.customviews.ModTextView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import timber.log.Timber;
import android.support.v4.view.ViewCompat;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * Besides being the list adapter, it acts as the click listener that the request and video row
 * bindings receive through setListener(this), and it supplies the header ids and header views for
 * the sticky header decoration.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChatItemListener, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Realm keeps these results up to date in place, so getItemCount and every position lookup
     * read the current message set without a reload.
     */
    private RealmResults<MyMessage> messages;
    private ChatNavigator controller;
    private String dialogId;
    private Customer myCustomer;
    private Customer partnerCustomer;
    private ChatView chatView;
    private RealmChangeListener<RealmResults<MyMessage>> listener;
    private boolean enabled = true;
    private boolean hasBottomPadding = false;
    /**
     * Id of the message whose status line is shown after a tap; "-1" means no message is selected.
     */
    private String selectedMessageId = "-1";
    /**
     * Time or status view of the holder bound most recently: every bind method sets it, and
     * onBindViewHolder styles it immediately after, so it only refers to the current row during a
     * single bind.
     */
    ModTextView statusView = null;
    /**
     * When true, every change to the results refreshes the chat view; when false, a change
     * refreshes it only if the newest message was sent by the current customer.
     */
    private boolean autoScroll = true;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Every header uses the same date layout; the text for each position is filled in
        // bindDateHeader.
        return createDateHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHeaderViewHolder only ever creates DateViewHolder
        // instances.
        bindDateHeader((DateViewHolder) holder, position);
    }


    public ChatAdapter(ChatView chatView) {
        // Item ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        this.chatView = chatView;
        this.controller = chatView.getNavigator();
        this.dialogId = chatView.getDialogId();
        // Customers are read once here. isMine compares senders against myCustomer, so it has to
        // be loaded before any row is bound or typed.
        loadCustomers(chatView.getCustomerId());
        Realm ml = Realm.getDefaultInstance();
        // The query runs once; its live results only drive list updates after subscribe adds a
        // change listener.
        messages = ml
                .where(MyMessage.class)
                .equalTo("dialogId", dialogId)
                .sort("timestamp", Sort.ASCENDING)
                .findAll();

    }

    /**
     * True when the dialog has no messages; the list then still has two rows, as getItemCount
     * shows.
     */
    public boolean isEmpty() {
        return getMessageCount() == 0;
    }

    private void loadCustomers(String partnerId) {
        myCustomer = UtilsDB.getMyCustomer();
        partnerCustomer = UtilsDB.getCustomerById(partnerId);
    }


    /**
     * The constructor only runs the query, so this call is needed for the list to follow database
     * changes. reload removes the listener set here.
     */
    public void subscribe() {
        listener = results -> {
            onMessagesChanged(results);
        };
        messages.addChangeListener(listener);
    }


    /**
     * Realm calls this on every change: it redraws the whole list, may ask the chat view to
     * refresh, and ends the loading state once at least one message exists.
     */
    private void onMessagesChanged(RealmResults<MyMessage> results) {
        try {
            Timber.d("element size = %s", results.size());
            // An IllegalStateException from the notify call is logged and swallowed, so the
            // refresh and loading steps below still run.
            this.notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            // && binds tighter than ||, so autoScroll alone is enough and last() is then never
            // evaluated. Otherwise last() throws IndexOutOfBoundsException on empty results,
            // which the catch below absorbs.
            if (isAutoScroll() || results.last().getSenderId().equals(myCustomer.getId()) && results.size() + 1 == getItemCount()) {
                chatView.refresh();
            }

        } catch(IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // An empty result leaves the loading state unchanged, so the chat view keeps loading until
        // a first message arrives.
        if (results.size() > 0) {
            chatView.setLoading(false);
        }

    }


    @Override
    public int getItemViewType(final int position) {
        return resolveViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type produced by resolveViewType maps to one binding layout and one holder
        // class; a type matching none of them returns null.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == MessageTypeEnum.TEXT_MY.ordinal()) {
            ItemMessageMyBinding binding = ItemMessageMyBinding.inflate(layoutInflater, parent, false);
            return new TextMyViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.TEXT_PARTNER.ordinal()) {
            ItemMessagePartnerBinding binding = ItemMessagePartnerBinding.inflate(layoutInflater, parent, false);
            return new TextPartnerViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.IMAGE_MY.ordinal()) {
            ItemImageMyBinding binding = ItemImageMyBinding.inflate(layoutInflater, parent, false);
            return new ImageMyViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.IMAGE_PARTNER.ordinal()) {
            ItemImagePartnerBinding binding = ItemImagePartnerBinding.inflate(layoutInflater, parent, false);
            return new ImagePartnerViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.REQUEST_MY.ordinal()) {
            VideoRequestMyBinding binding = VideoRequestMyBinding.inflate(layoutInflater, parent, false);
            return new RequestMyViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.REQUEST_PARTNER.ordinal()) {
            VideoRequestPartnerBinding binding = VideoRequestPartnerBinding.inflate(layoutInflater, parent, false);
            return new RequestPartnerViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.VIDEO_MY.ordinal()) {
            VideoResponseMyBinding binding = VideoResponseMyBinding.inflate(layoutInflater, parent, false);
            return new VideoMyViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.VIDEO_PARTNER.ordinal()) {
            VideoResponsePartnerBinding binding = VideoResponsePartnerBinding.inflate(layoutInflater, parent, false);
            return new VideoPartnerViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.EMPTY.ordinal()) {
            ChatEmptyBinding binding = ChatEmptyBinding.inflate(layoutInflater, parent, false);
            return new EmptyViewHolder(binding.getRoot());
        } else if (viewType == MessageTypeEnum.NO_MESSAGES.ordinal()) {
            ChatEmptyHolderBinding binding = ChatEmptyHolderBinding.inflate(layoutInflater, parent, false);
            return new NoMessagesViewHolder(binding.getRoot());
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The last row is always the spacer, whether or not there are messages. Only its height is
        // set, to one of two dimension resources chosen by hasBottomPadding.
        if (position == getItemCount() - 1) {
            if (position == getItemCount() - 1) {
                if (hasBottomPadding) {
                    holder.itemView.getLayoutParams().height = holder.itemView.getResources().getDimensionPixelSize(R.dimen.chat_item_empty_padding);
                } else {
                    holder.itemView.getLayoutParams().height = holder.itemView.getResources().getDimensionPixelSize(R.dimen.chat_item_empty_height);
                }
            }
        } else if (isEmpty()) {
            bindNoMessages(holder);
        } else {
            MyMessage message = messages.get(position);
            // An incoming message still in DELIVERED state is marked read as soon as its row is
            // bound, so showing a row is what marks it read.
            if (message.getStatusId() == MessageStatus.DELIVERED.ordinal() && !isMine(message)) {
                markAsRead(message.getId());
            }
            // The bind method is picked from the holder's type, which resolveViewType computed
            // from this same message, so the casts inside each bind method hold.
            int viewType = holder.getItemViewType();
            if (viewType == MessageTypeEnum.TEXT_MY.ordinal()) {
                bindTextMy(holder, message, true);
            } else if (viewType == MessageTypeEnum.TEXT_PARTNER.ordinal()) {
                bindTextPartner(holder, message, true);
            } else if (viewType == MessageTypeEnum.IMAGE_MY.ordinal()) {
                bindImageMy(holder, message);
            } else if (viewType == MessageTypeEnum.IMAGE_PARTNER.ordinal()) {
                bindImagePartner(holder, message);
            } else if (viewType == MessageTypeEnum.REQUEST_MY.ordinal()) {
                bindRequestMy(holder, message);
            } else if (viewType == MessageTypeEnum.REQUEST_PARTNER.ordinal()) {
                bindRequestPartner(holder, message);
            } else if (viewType == MessageTypeEnum.VIDEO_MY.ordinal()) {
                bindVideoMy(holder, message);
            } else if (viewType == MessageTypeEnum.VIDEO_PARTNER.ordinal()) {
                bindVideoPartner(holder, message);
            }
            // A row shows its status line when it is the selected message, or, in the branch
            // below, when its message failed to send; otherwise the line is hidden.
            if (statusView != null) {
                if (selectedMessageId.equals(message.getId())) {
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }

                Context ctx = holder.itemView.getContext();
                // Undelivered messages always show the status line in the error color, reading the
                // time followed by the not-sent text, with an alert icon.
                if(message.getStatusId() == MessageStatus.NOT_DELIVERED.ordinal()) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setTextColor(ctx.getResources().getColor(R.color.not_delivered));
                    String timeText = controller.getActivity().getBindingUtils().getSimpleTime(message.getTimestamp());
                    String failedText = ViewUtils3.getString(R.string.chat_item_not_sent, null);
                    ViewUtils3.setText(statusView, String.format("%s, %s", timeText, failedText));
                    Drawable drawableRight = VectorDrawableCompat.create(ctx.getResources(), R.drawable.vector_alert_red, null);
                    // 15 dp converted to pixels, for example 30 px at a density of 2.0. setBounds
                    // needs this, because setCompoundDrawables draws the drawable at its own
                    // bounds.
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, ctx.getResources().getDisplayMetrics());

                    drawableRight.setBounds(0, 0, width, width);
                    statusView.setCompoundDrawablePadding(10);
                    // The alert icon goes in the left slot, and the row's tap listener is cleared,
                    // so a tap does not toggle selection; long press on these rows is set in the
                    // bind methods.
                    statusView.setCompoundDrawables(drawableRight, null, null, null);
                    holder.itemView.setOnClickListener(null);
                } else {
                    // Other rows get the normal time color and no icon, and a tap toggles whether
                    // this row's status line is shown.
                    statusView.setTextColor(ctx.getResources().getColor(R.color.chat_time_color));
                    statusView.setCompoundDrawables(null, null, null, null);
                    holder.itemView.setOnClickListener(v -> toggleSelection(message, v));
                }
            }
        }
    }

    /**
     * Tapping a message that is not selected moves the selection to it; tapping the selected one
     * clears it back to "-1". At most one row is selected, and the full redraw updates every row's
     * status visibility.
     */
    private void toggleSelection(MyMessage message, View v) {
        if(!selectedMessageId.equals(message.getId())) {
            selectedMessageId = message.getId();
        } else {
            selectedMessageId = "-1";
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two rows when empty: the placeholder and the spacer. Otherwise, for example with 3
        // messages there are 4 rows: messages at positions 0 to 2 and the spacer at 3.
        if (isEmpty()) {
            return 2;
        }
        // one extra spacer row at the end
        return messages.size() + 1;
    }

    public int getMessageCount() {
        return messages.size();
    }

    private boolean isMine(MyMessage message) {
        // Throws if the message has no sender id, since equals is called on it.
        return message.getSenderId().equals(myCustomer.getId());
    }

    private int resolveViewType(int position) {
        // The checks run in the same order as in onBindViewHolder: spacer first, then placeholder,
        // then the message's own type.
        if (position == getItemCount() - 1) {
            return MessageTypeEnum.EMPTY.ordinal();
        } else if (isEmpty()) {
            return MessageTypeEnum.NO_MESSAGES.ordinal();
        } else {
            MyMessage message = messages.get(position);
            // A message without a type is shown as a text message.
            if (message.getType() == null) {
                return isMine(message) ?
                        MessageTypeEnum.TEXT_MY.ordinal() :
                        MessageTypeEnum.TEXT_PARTNER.ordinal();
            } else {
                switch (message.getType()) {
                    case "text":
                        return isMine(message) ?
                                MessageTypeEnum.TEXT_MY.ordinal() :
                                MessageTypeEnum.TEXT_PARTNER.ordinal();
                    case "image":
                        return isMine(message) ?
                                MessageTypeEnum.IMAGE_MY.ordinal() :
                                MessageTypeEnum.IMAGE_PARTNER.ordinal();
                    case "klip_request":
                        return isMine(message) ?
                                MessageTypeEnum.REQUEST_MY.ordinal() :
                                MessageTypeEnum.REQUEST_PARTNER.ordinal();
                    case "klip":
                        return isMine(message) ?
                                MessageTypeEnum.VIDEO_MY.ordinal() :
                                MessageTypeEnum.VIDEO_PARTNER.ordinal();
                    // Any other type string maps to ordinal 0.
                    default:
                        return 0;
                }
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The spacer and the empty state share header id 0.
        if(position == getItemCount() -1 || messages.isEmpty()) {
            return 0;
        } else {
            MyMessage message = messages.get(position);
            // one header per day
            return message.getTimestamp() / 86400000;
        }
    }


    public DateViewHolder createDateHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ChatTimeBinding binding = ChatTimeBinding.inflate(layoutInflater, parent, false);
        return new DateViewHolder(binding.getRoot());
    }



    public void bindDateHeader(DateViewHolder holder, int position) {
        // The spacer row and an empty dialog get a blank header.
        if(position == getItemCount() -1 || messages.isEmpty()) {
            ViewUtils3.setText(holder.binding.timeView, "");
        } else {
            MyMessage message = messages.get(position);
            // Non-pending video requests are collapsed to zero height by their bind methods, so
            // their header text is left blank as well.
            if("klip_request".equals(message.getType()) && !message.isPending()) {
                ViewUtils3.setText(holder.binding.timeView, "");
            } else {
                long dateInMillis = message.getTimestamp();
                SimpleDateFormat sdfSource = new SimpleDateFormat("dd MMM ", Locale.ENGLISH);
                String dateStr = sdfSource.format(dateInMillis);
                Calendar calendar = Calendar.getInstance();
                // Relative day text measured against the current time at day resolution, such as
                // today, yesterday or a number of days ago.
                CharSequence time = DateUtils.getRelativeTimeSpanString(dateInMillis,
                        calendar.getTimeInMillis(), DateUtils.DAY_IN_MILLIS);
                ViewUtils3.setText(holder.binding.timeView, time);
            }
        }
    }

    /**
     * The clicked view's tag must be a String, because it is cast and passed to openChatWith as
     * the chat to open.
     */
    public void onRowClicked(View view) {
        if (Preferences.isConnected()) {
            // While connected, the view's click listener is removed, so further taps on it do
            // nothing until the view is rebound.
            view.setOnClickListener(null);
        }

        if(chatView.isActive()) {
            // When the chat view is active, opening the chat waits 400 ms on a Handler of the
            // current thread; otherwise it opens at once.
            new Handler().postDelayed(() ->openByTag(view), 400);
        } else {
            controller.openChatWith((String) view.getTag());
        }

    }

    private void openByTag(View view) {
        controller.openChatWith((String) view.getTag());
    }

    public void onRowAction(View view) {
        // The listener is cleared before the profile opens, so a second tap on the same view does
        // nothing; the tag is cast to a String id.
        view.setOnClickListener(null);
        controller.openCustomerProfile((String) view.getTag());
    }

    public void markAsRead(String messageId) {
        // The read state is written locally through UtilsDB and also reported to the chat settings
        // for this dialog.
        UtilsDB.markMessageAsRead(messageId);
        controller.getChatSettings().markMessageRead(messageId, dialogId);
    }

    /**
     * Every holder below follows the same pattern: prepareView runs on the row's root, and
     * DataBindingUtil.bind gives typed access to its views through binding.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {
        ChatTimeBinding binding;

        public DateViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        ChatEmptyBinding binding;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class NoMessagesViewHolder extends RecyclerView.ViewHolder {
        ChatEmptyHolderBinding binding;

        public NoMessagesViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class TextMyViewHolder extends RecyclerView.ViewHolder {
        ItemMessageMyBinding binding;

        public TextMyViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class TextPartnerViewHolder extends RecyclerView.ViewHolder {
        ItemMessagePartnerBinding binding;

        public TextPartnerViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ImageMyViewHolder extends RecyclerView.ViewHolder {
        ItemImageMyBinding binding;

        public ImageMyViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ImagePartnerViewHolder extends RecyclerView.ViewHolder {
        ItemImagePartnerBinding binding;

        public ImagePartnerViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class RequestMyViewHolder extends RecyclerView.ViewHolder {
        VideoRequestMyBinding binding;

        public RequestMyViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class RequestPartnerViewHolder extends RecyclerView.ViewHolder {
        VideoRequestPartnerBinding binding;

        public RequestPartnerViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class VideoMyViewHolder extends RecyclerView.ViewHolder {
        VideoResponseMyBinding binding;

        public VideoMyViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class VideoPartnerViewHolder extends RecyclerView.ViewHolder {
        VideoResponsePartnerBinding binding;

        public VideoPartnerViewHolder(View itemView) {
            super(itemView);
            ViewUtils3.prepareView(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Each long-click handler hands the message to the chat view. Returning false leaves the long
     * click unconsumed, so the view's normal long-press handling still runs.
     */
    private boolean onTextLongClick(MyMessage message, View v) {
        chatView.addMessage(message);
        return false;
    }

    private boolean onRequestLongClick(MyMessage message, View v) {
        chatView.addMessage(message);
        return false;
    }

    private boolean onVideoLongClick(MyMessage message, View v) {
        chatView.addMessage(message);
        return false;
    }

    private boolean onImageLongClick(MyMessage message, View v) {
        chatView.addMessage(message);
        return false;
    }

    /**
     * Fills the text, the message binding and the time for one of the current customer's text
     * messages; hideFirstMark is not read here.
     */
    private void bindTextMy(RecyclerView.ViewHolder holder, MyMessage message, boolean hideFirstMark) {
        TextMyViewHolder textMyHolder = (TextMyViewHolder) holder;
        ViewUtils3.setText(textMyHolder.binding.tvMessage, message.getBody());
        textMyHolder.binding.setMessage(message);
        controller.getActivity().getBindingUtils().applyTimeLastMessage(textMyHolder.binding.tvTime, message.getTimestamp(), false);
        statusView = textMyHolder.binding.tvTime;
        if(message.getStatusId() == MessageStatus.NOT_DELIVERED.ordinal()) {
            // Only undelivered messages react to a long press. Other rows clear the listener,
            // because a recycled holder may still carry one from an earlier message.
            textMyHolder.itemView.setOnLongClickListener(v -> onTextLongClick(message, v));
        } else {
            textMyHolder.itemView.setOnLongClickListener(null);

        }
    }

    private void bindTextPartner(RecyclerView.ViewHolder holder, MyMessage message, boolean hideFirstMark) {
        TextPartnerViewHolder textPartnerHolder = (TextPartnerViewHolder) holder;
        ViewUtils3.setText(textPartnerHolder.binding.tvMessage, message.getBody());
        controller.getActivity().getBindingUtils().applyTimeLastMessage(textPartnerHolder.binding.tvTime, message.getTimestamp(), false);
        statusView = textPartnerHolder.binding.tvTime;
        // onBindViewHolder always passes true, so ivFirst is hidden on every partner text row.
        if (!hideFirstMark) {
            textPartnerHolder.binding.ivFirst.setVisibility(View.VISIBLE);
        } else {
            textPartnerHolder.binding.ivFirst.setVisibility(View.GONE);
        }
    }

    private void bindRequestMy(RecyclerView.ViewHolder holder, MyMessage message) {
        RequestMyViewHolder requestMyHolder = (RequestMyViewHolder) holder;
        if(message.getStatusId() == MessageStatus.NOT_DELIVERED.ordinal()) {
            requestMyHolder.itemView.setOnLongClickListener(v -> onRequestLongClick(message, v));
        } else {
            requestMyHolder.itemView.setOnLongClickListener(null);

        }
        // A non-pending request is hidden with both GONE and zero height, and the else branch
        // restores both, because a recycled holder keeps whatever the previous row set.
        if (!message.isPending()) {
            requestMyHolder.binding.getRoot().setVisibility(View.GONE);
            requestMyHolder.binding.getRoot().getLayoutParams().height = 0;
        } else {
            requestMyHolder.binding.getRoot().setVisibility(View.VISIBLE);
            requestMyHolder.binding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewUtils3.setText(requestMyHolder.binding.label, message.videoBody());
            // The last argument is true here, since this branch only runs for pending requests.
            controller.getActivity().getBindingUtils().applyTimeLastMessage(requestMyHolder.binding.time, message.getTimestamp(), message.isPending());


        }
        statusView = requestMyHolder.binding.time;
    }

    private void bindRequestPartner(RecyclerView.ViewHolder holder, MyMessage message) {
        RequestPartnerViewHolder requestPartnerHolder = (RequestPartnerViewHolder) holder;
        if (!message.isPending()) {
            requestPartnerHolder.binding.getRoot().setVisibility(View.GONE);
            requestPartnerHolder.binding.getRoot().getLayoutParams().height = 0;
        } else {
            requestPartnerHolder.binding.getRoot().setVisibility(View.VISIBLE);
            requestPartnerHolder.binding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            requestPartnerHolder.binding.setMessage(message);
            requestPartnerHolder.binding.setListener(this);
            ViewUtils3.setText(requestPartnerHolder.binding.label, ViewUtils3.getString(R.string.chat_item_request_partner_label, null));
            requestPartnerHolder.binding.holder.setVisibility(View.VISIBLE);
            requestPartnerHolder.binding.holder.setEnabled(true);
            controller.getActivity().getBindingUtils().applyTimeLastMessage(requestPartnerHolder.binding.time, message.getTimestamp(), false);


        }
        statusView = requestPartnerHolder.binding.time;
    }

    private void bindVideoMy(RecyclerView.ViewHolder holder, MyMessage message) {
        VideoMyViewHolder videoMyHolder = (VideoMyViewHolder) holder;
        videoMyHolder.binding.setMessage(message);
        // While the video is downloading, the avatar shows a plain color and no listener,
        // transition name, image or tag is set.
        if(message.getStatusId() != MessageStatus.DOWNLOADING.ordinal()) {
            videoMyHolder
                    .binding
                    .setListener(this);
            // The message id serves as the shared-element transition name, so each row's avatar
            // gets a distinct name.
            ViewCompat.setTransitionName(videoMyHolder.binding.avatar, message.getId());
            if(message.getImage() != null) {
                controller
                        .getActivity()
                        .loadImageItem(videoMyHolder.binding.avatar, message.getImage());
            }
            videoMyHolder.binding.avatar.setTag(message.getId());
        } else {
            videoMyHolder.binding.avatar.setImageResource(R.color.dialogs_background);
        }
        ViewUtils3.setText(videoMyHolder.binding.overlayLabel, message.getOverlayText());
        controller.getActivity().getBindingUtils().applyTimeLastMessage(videoMyHolder.binding.time, message.getTimestamp(), false);
        statusView = videoMyHolder.binding.time;
        if(message.getStatusId() == MessageStatus.NOT_DELIVERED.ordinal()) {
            videoMyHolder.itemView.setOnLongClickListener(v -> onVideoLongClick(message, v));
        } else {
            videoMyHolder.itemView.setOnLongClickListener(null);

        }
    }

    private void bindVideoPartner(RecyclerView.ViewHolder holder, MyMessage message) {
        VideoPartnerViewHolder videoPartnerHolder = (VideoPartnerViewHolder) holder;
        videoPartnerHolder.binding.setMessage(message);
        videoPartnerHolder.binding.setListener(this);
        controller.getActivity().getBindingUtils().applyTimeLastMessage(videoPartnerHolder.binding.time, message.getTimestamp(), false);
        statusView = videoPartnerHolder.binding.time;
        ViewCompat.setTransitionName(videoPartnerHolder.binding.avatar, message.getId());
        if(message.getImage() != null) {
            controller
                    .getActivity()
                    .loadImageItem(videoPartnerHolder.binding.avatar, message.getImage());
        } else {
            controller.getActivity().loadImageItem(videoPartnerHolder.binding.avatar, null);
        }
    }

    private void bindImageMy(RecyclerView.ViewHolder holder, MyMessage message) {
        ImageMyViewHolder imageMyHolder = (ImageMyViewHolder) holder;
        if(message.getImage() != null) {
            controller
                    .getActivity()
                    .loadImageItem(imageMyHolder.binding.avatar, message.getImage());
        }
        // The circular progress is visible and animating only while the image is downloading;
        // otherwise it is hidden and its animation ended.
        if(message.getStatusId() != MessageStatus.DOWNLOADING.ordinal()) {
            imageMyHolder.binding.circleProgress.setVisibility(View.GONE);
            imageMyHolder.binding.circleProgress.endAnimation();
        } else {
            imageMyHolder.binding.circleProgress.setVisibility(View.VISIBLE);
            imageMyHolder.binding.circleProgress.startAnimation();
        }
        controller.getActivity().getBindingUtils().applyTimeLastMessage(imageMyHolder.binding.tvTime, message.getTimestamp(), false);
        statusView = imageMyHolder.binding.tvTime;
        if(message.getStatusId() == MessageStatus.NOT_DELIVERED.ordinal()) {
            imageMyHolder.itemView.setOnLongClickListener(v -> onImageLongClick(message, v));
        } else {
            imageMyHolder.itemView.setOnLongClickListener(null);
        }
        ViewCompat.setTransitionName(imageMyHolder.binding.avatar, message.getId());

        // Tapping the picture passes its image and this avatar view to chatView.loadImage.
        imageMyHolder.binding.avatar.setOnClickListener(v -> onImageMyClick(message, imageMyHolder, v));
    }

    private void onImageMyClick(MyMessage message, ImageMyViewHolder imageMyHolder, View v) {
        chatView.loadImage(message.getImage(), imageMyHolder.binding.avatar);
    }

    private void bindImagePartner(RecyclerView.ViewHolder holder, MyMessage message) {
        ImagePartnerViewHolder imagePartnerHolder = (ImagePartnerViewHolder) holder;
        controller.getActivity().getBindingUtils().applyTimeLastMessage(imagePartnerHolder.binding.tvTime, message.getTimestamp(), false);
        statusView = imagePartnerHolder.binding.tvTime;
        // loadImageItem is always called, with null when the message has no image.
        if(message.getImage() != null) {
            controller.getActivity().loadImageItem(imagePartnerHolder.binding.ivMyvideo, message.getImage());
        } else {
            controller.getActivity().loadImageItem(imagePartnerHolder.binding.ivMyvideo, null);
        }
        ViewCompat.setTransitionName(imagePartnerHolder.binding.ivMyvideo, message.getId());

        // Tapping the picture passes its image and this view to chatView.loadImage.
        imagePartnerHolder.binding.ivMyvideo.setOnClickListener(v -> onImagePartnerClick(message, imagePartnerHolder, v));
    }

    private void onImagePartnerClick(MyMessage message, ImagePartnerViewHolder imagePartnerHolder, View v) {
        chatView.loadImage(message.getImage(), imagePartnerHolder.binding.ivMyvideo);
    }

    private void bindNoMessages(RecyclerView.ViewHolder holder) {
        NoMessagesViewHolder noMessagesViewHolder = (NoMessagesViewHolder) holder;
        // The placeholder shows the avatar of the customer given by the chat view.
        controller.getActivity().loadAvatar(noMessagesViewHolder.binding.avatar, chatView.getCustomer());
    }


    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void reload() {
        // Removes the listener set in subscribe, after which database changes no longer redraw the
        // list.
        messages.removeChangeListener(listener);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so stable ids follow row positions rather than message
        // identity.
        return position;
    }
}
