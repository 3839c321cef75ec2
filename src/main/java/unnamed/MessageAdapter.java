/*
 * Shows the messages of one dialog, read from a Realm query, in a RecyclerView, choosing for each
 * message a layout by its type string and by whether the current customer sent it. The constructor
 * runs the query once. observeMessages then attaches a change listener that redraws the whole list
 * on every change and, depending on the pending flag, asks the callback to scroll to the bottom.
 * stopObservingMessages detaches that same listener. Each view type maps to a holder class in
 * onCreateViewHolder and to a bind method in onBindViewHolder.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.events.livewall.LiveWallUtil;
import timber.log.Timber;
import android.support.v4.view.ViewCompat;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    // set once a change arrived while not pending; later changes also notify the callback
    private boolean pending=false;

    /**
     * Holds the number of messages as of the last change notification.
     */
    int lastSize;
    /**
     * Id produced by LiveWallUtil.getModifiedEventId from the constructor argument; it is the key
     * the message query uses.
     */
    private String dialogId;

    /**
     * Kept so that stopObservingMessages removes the same listener instance that observeMessages
     * added.
     */
    private RealmChangeListener<RealmResults<MyMessage>> observer;

    /**
     * Live Realm results; getItemCount and the bind methods read them directly, so size and order
     * follow the database.
     */
    private RealmResults<MyMessage> messages;

    /**
     * Provides the scroll-to-bottom action and the view context, which the image bind methods cast
     * to BaseActivity.
     */
    private ViewContext callback;

    /**
     * Read once at construction; isMine compares each sender id with this customer's id.
     */
    private Customer myCustomer;

    public MessageAdapter(String id,ViewContext callback)
    {
        super();
        this.callback = callback;
        myCustomer = UtilsDB.getMyCustomer();

        dialogId = LiveWallUtil.getModifiedEventId(id);
        Timber.d("id = %s",dialogId);
        messages = UtilsDB.getMyMessageByDialogId(dialogId);

        // Logs every loaded message body at debug level, iterating the whole result once at
        // construction.
        for(MyMessage item : messages)
            Timber.d("message = %s", item.getBody());
    }


    public void observeMessages()
    {
        // Calling this twice without stopObservingMessages in between overwrites the field,
        // leaving the first listener registered but no longer removable through this class.
        observer = this::onMessagesChanged;
        messages.addChangeListener(observer);
    }



    private void onMessagesChanged(RealmResults<MyMessage> messages)
    {
        if(isPending())
        {
            // An IllegalStateException thrown while scrolling is caught and dropped, so the redraw
            // below still runs.
            try
            {
                Timber.d("notifyItemInserted");
                callback.scrollToBottom();
            }
            catch (IllegalStateException e){}
        }
        else
            pending=true;
        // Redraws every row rather than inserting new ones, since the listener is given only the
        // results and not which rows changed.
        notifyDataSetChanged();
        lastSize = messages.size();
    }

    /**
     * Must follow observeMessages; it removes the listener stored in observer.
     */
    public void stopObservingMessages(){
        messages.removeChangeListener(observer);

    }




    @Override
    public int getItemViewType(int position)
    {
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Only the four text and image types have their own layouts; every other type, including
        // the request and video types from getViewType, gets the own-text layout.
        if(viewType==Consts.MessageTypeEnum.TEXT_MY.ordinal())
        {
            ViewDataBinding v = ItemLivewallTextMyBinding.inflate(layoutInflater,parent,false);
            return new TextMyHolder(v.getRoot());
        }
        else if(viewType==Consts.MessageTypeEnum.TEXT_PARTNER.ordinal())
        {
            ViewDataBinding v = ItemLivewallTextPartnerBinding.inflate(layoutInflater,parent,false);
            return new TextPartnerHolder(v.getRoot());
        }
        else if(viewType==Consts.MessageTypeEnum.IMAGE_MY.ordinal())
        {
            ViewDataBinding v = ItemLivewallImageMyBinding.inflate(layoutInflater,parent,false);
            return new ImageMyHolder(v.getRoot());
        }
        else if(viewType==Consts.MessageTypeEnum.IMAGE_PARTNER.ordinal())
        {
            ViewDataBinding v = ItemLivewallImagePartnerBinding.inflate(layoutInflater,parent,false);
            return new ImagePartnerHolder(v.getRoot());
        }
        else
        {
            ViewDataBinding v = ItemLivewallTextMyBinding.inflate(layoutInflater,parent,false);
            return new TextMyHolder(v.getRoot());
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a view type with no branch below, nothing is bound, so the row shows only what its
        // layout holds.
        MyMessage message = messages.get(position);
        int viewType = holder.getItemViewType();
        if(viewType==Consts.MessageTypeEnum.TEXT_MY.ordinal())
        {
            bindTextMy(holder, message);
        }else if(viewType==Consts.MessageTypeEnum.TEXT_PARTNER.ordinal())
        {
            bindTextPartner(holder, message);
        }else if(viewType==Consts.MessageTypeEnum.IMAGE_MY.ordinal())
        {
            bindImageMy(holder, message);
        }else if(viewType==Consts.MessageTypeEnum.IMAGE_PARTNER.ordinal())
        {
            bindImagePartner(holder, message);
        }
    }



    @Override
    public int getItemCount()
    {
        return messages.size();
    }


    /**
     * Maps a message to a MessageTypeEnum ordinal from its type string and sender: a null type
     * counts as text, and a type string matching no case leaves the result at 0, the enum's first
     * ordinal. For example an "image" message from another sender gives IMAGE_PARTNER.
     */
    private int getViewType(int position)
    {
        MyMessage message = messages.get(position);
        int type=0;
        if(message.getType()==null)
            type = isMine(message)?Consts.MessageTypeEnum.TEXT_MY.ordinal():Consts.MessageTypeEnum.TEXT_PARTNER.ordinal();
        else
        {
            switch (message.getType())
            {
                case "text":
                    type = isMine(message)?Consts.MessageTypeEnum.TEXT_MY.ordinal():Consts.MessageTypeEnum.TEXT_PARTNER.ordinal();
                    break;
                case "klip_request":
                    type = isMine(message)?Consts.MessageTypeEnum.REQUEST_MY.ordinal():Consts.MessageTypeEnum.REQUEST_PARTNER.ordinal();
                    break;
                case "klip":
                    type = isMine(message)?Consts.MessageTypeEnum.VIDEO_MY.ordinal():Consts.MessageTypeEnum.VIDEO_PARTNER.ordinal();
                    break;
                case "image":
                    type = isMine(message)?Consts.MessageTypeEnum.IMAGE_MY.ordinal():Consts.MessageTypeEnum.IMAGE_PARTNER.ordinal();
                    break;
            }
        }
        return type;
    }

    public boolean isPending(){
        return pending;
    }

    /**
     * Lets the caller set or reset the scroll behaviour; setting false makes the next change only
     * set the flag again.
     */
    public void setPending(boolean bool){
        pending = bool;
    }

    private boolean isMine(MyMessage message)
    {
        // Calls equals on the sender id, so each message needs a non-null sender id; it is
        // compared with the customer read in the constructor.
        return message.getSenderId().equals(myCustomer.getId());
    }



    private void bindTextMy(RecyclerView.ViewHolder holder,MyMessage message)
    {
        TextMyHolder textMyHolder = (TextMyHolder) holder;

        ViewUtils3.setText(textMyHolder.binding.tvMessage,message.getBody());

        // Only undelivered own messages get a long-press listener; other statuses clear it,
        // because a recycled view may still carry the listener from an earlier undelivered
        // message.
        if(message.getStatusId()== Consts.MessageStatus.NOT_DELIVERED.ordinal())
        {
            textMyHolder.itemView.setOnLongClickListener(MessageAdapter::onItemLongClick);
        }
        else
        {
            textMyHolder.itemView.setOnLongClickListener(null);
        }
    }

    private void bindTextPartner(RecyclerView.ViewHolder holder,MyMessage message)
    {
        ViewUtils3.setText(((TextPartnerHolder)holder).binding.tvMessage,message.getBody());
    }

    private void bindImageMy(RecyclerView.ViewHolder holder,MyMessage message)
    {
        // The callback's view context must be a BaseActivity, which loads the image into the row.
        ImageMyHolder imageMyHolder = (ImageMyHolder) holder;
        ((BaseActivity) callback.getViewContext()).loadImageItem(imageMyHolder.binding.ivMyvideo, message.getImage());

        // The progress ring shows and animates only while the status is DOWNLOADING; otherwise it
        // is hidden and its animation ended, so a recycled row does not keep spinning.
        if(message.getStatusId()==Consts.MessageStatus.DOWNLOADING.ordinal())
        {
            imageMyHolder.binding.circleProgress.setVisibility(View.VISIBLE);
            imageMyHolder.binding.circleProgress.startAnimation();
        }
        else
        {
            imageMyHolder.binding.circleProgress.setVisibility(View.GONE);
            imageMyHolder.binding.circleProgress.endAnimation();
        }

        // Own images load whatever getImage returns. Partner images with a null
        // getImage clear the row's image and transition name.
        ViewCompat.setTransitionName(imageMyHolder.binding.ivMyvideo,message.getId());
    }

    private void bindImagePartner(RecyclerView.ViewHolder holder,MyMessage message)
    {
        ImagePartnerHolder imagePartnerHolder = (ImagePartnerHolder) holder;
        if(message.getImage()!=null)
        {
            ((BaseActivity) callback.getViewContext()).loadImageItem(imagePartnerHolder.binding.ivMyvideo, message.getImage());
            // The message id becomes the view's transition name, so the image view can be matched
            // to its message in a shared-element transition.
            ViewCompat.setTransitionName(imagePartnerHolder.binding.ivMyvideo,message.getId());
        }
        else
        {
            ((BaseActivity) callback.getViewContext()).loadImageItem(imagePartnerHolder.binding.ivMyvideo, null);
            ViewCompat.setTransitionName(imagePartnerHolder.binding.ivMyvideo,null);
        }
    }

    /**
     * Returns false, so the long press is reported as not consumed.
     */
    private static boolean onItemLongClick(View v)
    {
        return false;
    }

    /**
     * Each holder runs ViewUtils3.onViewCreated on the already inflated root view and then binds
     * its data-binding class to that view for the bind methods to use.
     */
    static class TextMyHolder extends RecyclerView.ViewHolder
    {
        ItemLivewallTextMyBinding binding;

        public TextMyHolder(View itemView) {
            super(itemView);
            ViewUtils3.onViewCreated(itemView);
            binding = (ItemLivewallTextMyBinding) DataBindingUtil.bind(itemView);
        }
    }

    static class TextPartnerHolder extends RecyclerView.ViewHolder
    {
        ItemLivewallTextPartnerBinding binding;

        public TextPartnerHolder(View itemView) {
            super(itemView);
            ViewUtils3.onViewCreated(itemView);
            binding = (ItemLivewallTextPartnerBinding) DataBindingUtil.bind(itemView);
        }
    }

    static class ImageMyHolder extends RecyclerView.ViewHolder
    {
        ItemLivewallImageMyBinding binding;

        public ImageMyHolder(View v)
        {
            super(v);
            ViewUtils3.onViewCreated(v);
            binding = (ItemLivewallImageMyBinding) DataBindingUtil.bind(v);
        }
    }

    static class ImagePartnerHolder extends RecyclerView.ViewHolder
    {
        ItemLivewallImagePartnerBinding binding;

        public ImagePartnerHolder(View v)
        {
            super(v);
            ViewUtils3.onViewCreated(v);
            binding = (ItemLivewallImagePartnerBinding) DataBindingUtil.bind(v);
        }
    }

}
