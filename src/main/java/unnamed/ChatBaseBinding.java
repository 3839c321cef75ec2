/*
 * Holds direct references to every view of the chat screen layout, plus the ChatFragment variable
 * that binding code reads. The constructor passes the binding component, root view and field count
 * up to ViewDataBinding, then stores each view in a public final field, so callers reach views
 * without findViewById. A concrete subclass implements setModel and reads the protected model
 * field when it binds.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.renrara.morkva.utils.customviews.KeyboardEditText;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

/**
 * Base of the fragment_chat binding: the chat screen's views and the ChatFragment their clicks
 * go to.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned exactly once in the constructor, so a binding instance
     * can never point at a different view later.
     */
    public final RecyclerView messageList;
    public final RoundedImageView avatarImage;
    public final ImageView backButton;
    public final ImageView cameraButton;
    public final ImageView galleryButton;
    public final ImageView onlineStatus;
    public final ImageView hideKlipRequestButton;
    public final ImageView moreButton;
    public final LinearLayout menuPanel;
    public final LinearLayout llDelete;
    public final LinearLayout sendContainer;
    public final LinearLayout sendButton;
    public final LinearLayout actionsContainer;
    public final LinearLayout imagePreview;
    public final LinearLayout imageSendButton;
    public final RelativeLayout llTopBar;
    public final KeyboardEditText messageInput;
    public final RelativeLayout defaultPanel;
    public final RecyclerView galleryList;
    public final ImageView showTextButton;
    public final ModTextView nameText;
    public final View cancelFilterView;
    public final LinearLayout vsMode;
    public final FrameLayout blurView;
    public final View focusTarget;
    public final View klipRequestOverlay;
    public final LinearLayout klipRequestCard;
    public final TextView acceptKlipButton;
    public final TextView declineKlipButton;

    /**
     * This class never assigns the field, so it stays null until a subclass sets it, for example
     * in its setModel implementation.
     */
    protected ChatFragment model;

    /**
     * The arguments are positional, and many share a type (nine ImageView slots before the
     * ViewGroups, several LinearLayouts in a row). Swapping two arguments of the same type still
     * compiles but wires the wrong view to a field, so callers must keep this exact order.
     */
    protected ChatBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView messageList, RoundedImageView avatarImage, ImageView backButton
        , ImageView cameraButton, ImageView galleryButton, ImageView onlineStatus
        , ImageView hideKlipRequestButton, ImageView moreButton, LinearLayout menuPanel
        , LinearLayout llDelete, LinearLayout sendContainer, LinearLayout sendButton
        , LinearLayout actionsContainer, LinearLayout imagePreview, LinearLayout imageSendButton
        , RelativeLayout llTopBar, KeyboardEditText messageInput, RelativeLayout defaultPanel
        , RecyclerView galleryList, ImageView showTextButton, ModTextView nameText
        , View cancelFilterView, LinearLayout vsMode, FrameLayout blurView, View focusTarget
        , View klipRequestOverlay, LinearLayout klipRequestCard, TextView acceptKlipButton
        , TextView declineKlipButton
    ) {
        // Java requires the super call first; localFieldCount tells ViewDataBinding how many
        // observed fields the subclass will track.
        super(bindingComponent, root, localFieldCount);
        // Nothing here checks for null, so a view missing from the layout leaves its field null
        // and fails only when first used.
        this.messageList = messageList;
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.onlineStatus = onlineStatus;
        this.hideKlipRequestButton = hideKlipRequestButton;
        this.moreButton = moreButton;
        this.menuPanel = menuPanel;
        this.llDelete = llDelete;
        this.sendContainer = sendContainer;
        this.sendButton = sendButton;
        this.actionsContainer = actionsContainer;
        this.imagePreview = imagePreview;
        this.imageSendButton = imageSendButton;
        this.llTopBar = llTopBar;
        this.messageInput = messageInput;
        this.defaultPanel = defaultPanel;
        this.galleryList = galleryList;
        this.showTextButton = showTextButton;
        this.nameText = nameText;
        this.cancelFilterView = cancelFilterView;
        this.vsMode = vsMode;
        this.blurView = blurView;
        this.focusTarget = focusTarget;
        this.klipRequestOverlay = klipRequestOverlay;
        this.klipRequestCard = klipRequestCard;
        this.acceptKlipButton = acceptKlipButton;
        this.declineKlipButton = declineKlipButton;
    }

    /**
     * Each subclass decides how assigning the fragment updates the bound views.
     */
    public abstract void setModel(ChatFragment model);
}
