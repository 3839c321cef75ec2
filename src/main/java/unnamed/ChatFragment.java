/*
 * Shows one chat conversation: a message list, a text input that switches between plain messages
 * and a length-limited video (klip) request mode, a sliding media panel, an image preview bar and
 * a popup menu for unmatch and report. Sending, loading, unmatching and reporting are handed to
 * the host ChatActivity, screen changes go through ChatNavigator, and stored dialog and message
 * records are read through UtilsDB. onCreateView builds the animators, list, input listeners and
 * customer header in that order. The adapter is kept across view recreation, and pendingImagePath
 * holds both the image waiting to be sent and whether its preview bar is open.
 */
package unnamed;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.ui.activity.ChatActivity;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.ChatPaginationListener;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.customviews.KeyboardEditText;

import java.util.ArrayList;
import timber.log.Timber;
import android.support.v7.app.AlertDialog;
import jp.wasabeef.blurry.Blurry;
import android.support.v7.widget.PopupMenu;

public class ChatFragment extends BaseFragment implements ChatView, ChatListView {

    public static final String TAG = "acp";

    /**
     * navigator and activity are never assigned in this class, yet loadCustomer reads activity
     * from onCreate onward, so both must be set before then.
     */
    ChatNavigator navigator;
    ChatActivity activity;
    /**
     * The request alert currently on screen; onKlipRequestClick checks isShowing on it so a second
     * alert is not stacked over the first.
     */
    AlertDialog dialog;
    private Customer customer;
    private ChatAdapter messageAdapter;
    private LoaderDialog fragmentDialogHelper;
    private FirebaseChatManager messageRepository;
    private ChatBaseBinding binding;
    private boolean initialized = true;
    /**
     * True for plain messages, false when the input holds a klip request; onSendClick picks the
     * activity call from this flag.
     */
    private boolean textMode = true;
    /**
     * Set only when setLoading(true) forced request mode, so that setLoading(false) restores text
     * mode only after such a call.
     */
    private boolean inputRequested = false;
    /**
     * Path of the image waiting to be sent; non-null also means the preview bar is shown. Changed
     * only through setTitle.
     */
    private String pendingImagePath = null;
    private ObjectAnimator panelShowAnimator;
    private ObjectAnimator panelHideAnimator;
    private ObjectAnimator bottomShowAnimator;
    private ObjectAnimator bottomHideAnimator;
    /**
     * Used together with a LengthFilter(50) in request mode. The returned text replaces the
     * incoming chunk, and null keeps it, so only a chunk whose end index is exactly 50 is swapped
     * for the field's current content; any other input passes unchanged.
     */
    InputFilter emptyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Timber.d("end = %s", end);
            if (end == 50) {
                return dest.toString();
            }
            return null;
        }
    };
    /**
     * Read by onBackClick and isActive; while it is true and the list has messages, a back press
     * clears it instead of leaving.
     */
    private boolean draftPending;
    /**
     * Links list scrolling to the adapter and to paging. Dragging closes the panel and the image
     * preview, moving up turns auto-scroll off, reaching the bottom turns it back on, and reaching
     * the top asks the activity for older messages.
     */
    ChatPaginationListener listScrollListener = new ChatPaginationListener() {
        @Override
        public void onDragging() {
            hidePanel();
            setTitle(null);
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onScrolledDown() {
        }

        @Override
        public void onSettling() {

        }

        @Override
        public void onScrolledUp() {
            messageAdapter.setAutoScroll(false);
        }

        @Override
        public void onScrolledToBottom() {
            messageAdapter.setAutoScroll(true);
        }

        @Override
        public void onScrolledToTop() {
            // Passes the number of messages the adapter holds now; this runs each time the list
            // reaches the top.
            activity.loadOlderMessages(messageAdapter.getMessageCount());
        }
    };

    /**
     * The arguments bundle stays empty; nothing is read from it by key.
     */
    public static ChatFragment newInstance() {
        ChatFragment fragment = new ChatFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a ChatActivity host performs injection; any other context leaves the injected
        // fields unset.
        if (context instanceof ChatActivity) {
            ((ChatActivity) context).getDiComponent().inject(this);
        }
    }

    @Override
    public void loadImage(String avatarUrl, ImageView target) {
        navigator.openImage(avatarUrl, target);
    }

    @Override
    public String getCustomerId() {
        return activity.getCustomerId();
    }

    @Override
    public Customer getCustomer() {
        return activity.getCustomer();
    }

    @Override
    public String getDialogId() {
        return activity.getDialogId();
    }

    @Override
    public ChatNavigator getNavigator() {
        return navigator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCustomer();
    }

    /**
     * Copies the customer from the activity and registers this fragment as the activity's input
     * view. With no customer the fragment pops itself, and bindCustomerInfo later returns early on
     * the same null.
     */
    private void loadCustomer() {
        customer = activity.getCustomer();
        activity.setInputView(this);
        if (customer == null) {
            this.navigator.popFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setStatusBarPointerColor();
        ViewDataBinding binder = DataBindingUtil.inflate(inflater,
                R.layout.fragment_chat, container, false);
        ViewUtils3.processContainer(container);
        this.binding = (ChatBaseBinding) binder;
        binding.setModel(this);


        // Animators must exist before setupMessageList adds the scroll listener, whose onDragging
        // calls hidePanel and setTitle(null), and both of those start animators.
        setupAnimators();
        setupMessageList();
        setupInputListeners();
        bindCustomerInfo();
        setupAvatar();
        View view = binding.getRoot();
        ViewUtils3.processView(view);
        ViewUtils3.processView(view);
        View root = binding.getRoot();
        ViewUtils3.processView(root);
        return root;
    }

    private void setupAvatar() {
        // Renders a blurred copy onto blurView with radius 25 and 2x downsampling off the main
        // thread, fading it in over 500 ms.
        Blurry.Composer loader = Blurry.with(getContext());
        loader.radius(25).sampling(2).async()
                .animate(500).onto(binding.blurView);
    }

    private void bindCustomerInfo() {
        // With no customer the name, avatar and online status are left as the layout sets them.
        if (customer == null) {
            return;
        }
        ViewUtils3.setText(binding.nameText, customer.getName());
        getBaseActivity().loadAvatar(binding.avatarImage, customer);
        getBaseActivity().getBindingUtils().applyOnlineStatus(binding.onlineStatus, customer.isOnline());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taken from the activity once it exists; only onKlipRequestClick uses it, to watch a
        // request message that is not stored yet.
        messageRepository = getChatActivity().getActivityComponent();
        NotificationManager nMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the status-bar notification posted under id 1 when the chat opens.
        nMgr.cancel(1);
    }


    @Override
    public void onDestroyView() {
        // The adapter outlives the view, because setupMessageList only creates one when it is
        // null. It stops listening here, and setupMessageList subscribes it again.
        messageAdapter.reload();
        super.onDestroyView();
    }

    /**
     * Trims the typed text and ignores a blank result. In text mode it sends a message; in request
     * mode it sends a klip request, returns to text mode and drops the length filters. The field
     * is cleared after either send. Enter in the input also lands here.
     */
    public void onSendClick(View v) {
        Bundle arguments = getArguments();
        String message = binding.messageInput.getText().toString().trim();
        if (!message.isEmpty()) {
            if (isTextMode()) {
                activity.sendTextMessage(message);
            } else {
                activity.sendKlipRequest(message);
                setTextMode(true);
                // An empty filter array lifts the 50-character limit set in onKlipRequestClick.
                binding.messageInput.setFilters(new InputFilter[0]);
            }
            clearInput();
        }
    }

    private void setupMessageList() {
        RecyclerView recyclerView = binding.messageList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL,
                false);
        // Stacking from the end keeps the newest messages at the bottom when the list first fills.
        layoutManager.setStackFromEnd(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new ChatItemAnimator());
        // The adapter is reused when the view is recreated. Only the first creation calls
        // loadMessages, while subscribe() runs on every view creation.
        if (this.messageAdapter == null) {
            this.messageAdapter = new ChatAdapter(this);
            activity.loadMessages();
        }
        this.messageAdapter.subscribe();
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(messageAdapter));
        recyclerView.addOnScrollListener(listScrollListener);
        // A dialog with no stored record, or one without a last message, counts as new, so the
        // input opens in request mode through setLoading(true).
        MyDialog currentDialog = UtilsDB.getMyDialogById(activity.getDialogId());
        if (currentDialog == null || currentDialog.getLastMessage() == null) {
            setLoading(true);
        }
    }

    @Override
    public void setLoading(boolean enabled) {
        if (enabled) {
            inputRequested = true;
            onKlipRequestClick(null);
            binding.defaultPanel.setVisibility(View.GONE);
            binding.focusTarget.requestFocus();
        } else if (inputRequested) {
            inputRequested = false;
            setTextMode(true);
            binding.defaultPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setupInputListeners() {
        // Send starts disabled; afterTextChanged enables it once the text holds a non-blank
        // character.
        binding.sendButton.setEnabled(false);
        binding.messageInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down Enter sends; returning true consumes the event, and every other
                // key falls through to normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            ChatFragment.this.onSendClick
                                    (null);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // Key events and the keyboard callback are both wired onto the same input field.
        binding.messageInput.setOnKeyboardListener((event, keyCode) -> this.onKeyboardStateChanged(event, keyCode));
        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: "  " shows the actions container and hides
                // the send container.
                if (s.toString().trim().length() > 0) {
                    binding.sendButton.setEnabled(true);
                    if (binding.sendContainer.getVisibility() != View.VISIBLE) {
                        binding.sendContainer.setVisibility(View.VISIBLE);
                        binding.actionsContainer.setVisibility(View.GONE);
                    }
                } else {
                    binding.actionsContainer.setVisibility(View.VISIBLE);
                    binding.sendContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When the boolean keyCode is false and the adapter holds no messages, the fragment pops
     * itself.
     */
    private void onKeyboardStateChanged(KeyboardEditText event, boolean keyCode) {
        if (!keyCode && messageAdapter.isEmpty()) {
            navigator.popFragment();
        }
    }

    /**
     * The first back press closes an open panel. Otherwise the fragment is popped unless a draft
     * is pending and messages exist; in that case draftPending is only cleared, so the next press
     * leaves.
     */
    public void onBackClick(View v) {
        Timber.d("onBack");
        if (binding.menuPanel.getVisibility() == View.VISIBLE) {
            hidePanel();
        } else if (!draftPending || messageAdapter.isEmpty()) {
            this.navigator.popFragment();
        } else {
            draftPending = false;
        }
    }


    /**
     * Opens the chat profile for the current customer's id.
     */
    public void onDeleteClick(View v) {
        this.navigator.openChatProfile(customer.getId());
    }

    /**
     * Branches on the stored dialog's pending klip request, and does nothing if no dialog is
     * stored. With no request it switches the input to request mode with a 50-character limit.
     * With a request whose uid is not this customer's id, it shows an informational alert. With
     * one from this customer and no download running, it shows an accept/decline alert for the
     * request message, fetching that message first when it is not stored locally.
     */
    public void onKlipRequestClick(View v) {
        MyDialog currentDialog = UtilsDB.getMyDialogById(activity.getDialogId());
        if (currentDialog != null) {
            String pendingId = currentDialog.getPendingKlipUid();
            String mid = currentDialog.getPendingKlipMid();
            if (pendingId == null) {
                ViewUtils3.setHint(binding.messageInput,
                        getLocalizedString(R.string.chat_video_request_hint));
                ViewUtils3.setText(binding.messageInput, "");
                // LengthFilter runs first and trims input to 50 characters; emptyFilter then sees
                // what remains.
                binding.messageInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(50),
                        emptyFilter
                });
                setTextMode(false);
            } else if (!pendingId.equals(customer.getId())) {
                // A new alert is built only when none is showing, so repeated taps keep a single
                // alert.
                if (dialog == null || !dialog.isShowing()) {
                    AnalyticsHelper.messagesRequestSentAlert();
                    dialog = new AlertDialog.Builder(ChatFragment.this.getActivity())
                            .setMessage(String.format("%s %s %s",
                                    getLocalizedString(R.string.alert_chat_your_klip_requested_first),
                                    customer.getName(),
                                    getLocalizedString(R.string.alert_chat_your_klip_requested_second)))
                            .setPositiveButton(getLocalizedString(R.string.alert_chat_your_klip_requested_btn),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                            .create();
                    dialog.show();
                }

            } else if (!UtilsDB.isDownloading(getDialogId())) {
                MyMessage message = UtilsDB.getMyMessageById(mid);
                // Operator precedence groups this as (alert showing) or (message missing). When
                // the message is missing it is fetched below; when an alert is already showing and
                // the message exists, nothing happens.
                if (dialog != null && dialog.isShowing() || message == null) {
                    if (message == null) {
                        // Each emitted value is cast to MyMessage and becomes an alert only if it
                        // is non-null and no alert is open at that moment.
                        messageRepository.observeMessage(activity.getDialogId(), mid).subscribe(new CustomerSubscriber() {
                            @Override
                            public void onNext(Object value) {
                                MyMessage message = (MyMessage) value;
                                showPartnerKlipRequest(message);

                            }

                            public void showPartnerKlipRequest(MyMessage message) {
                                super.onNext(message);
                                if (dialog == null || !dialog.isShowing()) {
                                    if (message != null) {
                                        dialog = new AlertDialog.Builder(ChatFragment.this.getActivity())
                                                .setMessage(getLocalizedString(R.string.alert_chat_partner_klip_requested))
                                                .setPositiveButton(getLocalizedString(R.string.alert_chat_partner_klip_requested_pos),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Accepting opens a chat using the request message's
                                                                // id.
                                                                navigator.openChatWith(message.getId());
                                                            }
                                                        })
                                                .setNegativeButton(getLocalizedString(R.string.alert_chat_partner_klip_requested_neg),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }
                                                        })
                                                .create();
                                        dialog.show();

                                    }
                                }
                            }
                        });
                    }
                } else {
                    // The message is stored and no alert is open, so the accept/decline alert is
                    // shown at once.
                    dialog = new AlertDialog.Builder(ChatFragment.this.getActivity())
                            .setMessage(getLocalizedString(R.string.alert_chat_partner_klip_requested))
                            .setPositiveButton(getLocalizedString(R.string.alert_chat_partner_klip_requested_pos),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            navigator.openChatWith(message.getId());
                                        }
                                    })
                            .setNegativeButton(getLocalizedString(R.string.alert_chat_partner_klip_requested_neg),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                            .create();
                    dialog.show();
                }
            }
        }
    }

    /**
     * Leaves request mode, drops the length filters and closes the panel.
     */
    public void onCancelFilterClick(View v) {
        setTextMode(true);
        binding.messageInput.setFilters(new InputFilter[0]);
        hidePanel();
    }

    public void onToggleMenuClick(View v) {
        hideKeyboard();
        // The panel opens only from GONE. During the hide animation it is still VISIBLE, so a tap
        // then does nothing beyond hiding the keyboard.
        if (binding.menuPanel.getVisibility() == View.GONE) {
            showPanel();
            activity.showGallery();
        }
    }

    @Override
    public void showGallery() {
        // Orientation 0 is horizontal, so span 2 lays the photos out in two rows. The activity's
        // photos are copied into a new ArrayList for the adapter.
        RecyclerView recyclerView = binding.galleryList;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, 0, false));
        recyclerView.setAdapter(new PhotosAdapter(new ArrayList<>(activity.getGalleryPhotos()), ChatFragment.this));
    }

    /**
     * Both gallery and camera taps hide the keyboard, clear the image preview and ask the activity
     * for the gallery. This one opens the chat menu and the camera tap closes it.
     */
    public void onGalleryClick(View v) {
        hideKeyboard();
        setTitle(null);
        activity.showGallery();
        navigator.openChatMenu();
    }

    public void onCameraClick(View v) {
        hideKeyboard();
        setTitle(null);
        activity.showGallery();
        this.navigator.closeChatMenu();
    }

    public void clearInput() {
        ViewUtils3.setText(binding.messageInput, "");
    }

    public ChatActivity getChatActivity() {
        return (ChatActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupAnimators() {
        // The menu panel slides in from 800px below and back out again
        panelShowAnimator = ObjectAnimator.ofFloat(binding.menuPanel,
                "translationY", 800, 0);
        panelHideAnimator = ObjectAnimator.ofFloat(binding.menuPanel,
                "translationY", 0, 800);
        bottomHideAnimator = ObjectAnimator.ofFloat(binding.imagePreview,
                "translationY", 0, 500);
        bottomShowAnimator = ObjectAnimator.ofFloat(binding.imagePreview,
                "translationY", 500, 0);
        // The preview bar's send button is wired here rather than in setupInputListeners.
        binding.imageSendButton.setOnClickListener(
                (view) -> onAttachClick(view)
        );
        panelHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only when the slide-out ends, so hidePanel and onBackClick treat the
                // panel as open until then.
                ChatFragment.this.binding.menuPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        bottomHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ChatFragment.this.binding.imagePreview.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void onAttachClick(View view) {
        sendImage();
    }

    /**
     * Does not touch the message list. It fades the klip request overlay in from alpha 0, slides
     * the card up from 500 px and rebinds accept and decline to this message, so the buttons
     * always act on the latest call's message.
     */
    @Override
    public void addMessage(MyMessage message) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.klipRequestOverlay,
                "alpha", 0, 1);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(binding.klipRequestCard,
                "translationY", 500, 0);
        binding.klipRequestOverlay.setVisibility(View.VISIBLE);
        alphaAnimator.start();
        binding.klipRequestCard.setVisibility(View.VISIBLE);
        translateAnimator.start();
        binding.acceptKlipButton.setOnClickListener((v) -> onAcceptKlip(message, v));
        binding.declineKlipButton.setOnClickListener((v) -> onDeclineKlip(message, v));
    }

    /**
     * Hands the message to the activity's addMessage and then hides the card without animation.
     */
    private void onAcceptKlip(MyMessage message, View view) {
        activity.addMessage(message);
        hideKlipRequestCard(null);
    }

    /**
     * Declining deletes the message through the activity and then hides the card.
     */
    private void onDeclineKlip(MyMessage message, View view) {
        message.getType().equals("klip_request");
        activity.deleteMessage(message);
        hideKlipRequestCard(null);
    }

    @Override
    public void refresh() {
        // Jumps to the last adapter position, where stackFromEnd keeps the newest message.
        binding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    public void hideKlipRequestCard(View v) {
        binding.klipRequestOverlay.setVisibility(View.GONE);
        binding.klipRequestCard.setVisibility(View.GONE);
    }

    /**
     * Shows a loader in the child fragment manager and keeps a reference in fragmentDialogHelper.
     */
    private void showFragmentDialog() {
        this.fragmentDialogHelper = LoaderDialog.newInstance();
        this.fragmentDialogHelper.showLoader(getChildFragmentManager());
    }

    /**
     * Builds a popup from menu_unmatch. reasonIndex belongs to this listener, so a reason picked
     * in one dialog carries into the confirm callbacks of the same popup.
     */
    public void onMoreClick(View v) {
        PopupMenu menuPopup = new PopupMenu(getContext(), v);
        menuPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Starts at 1, which equals the unmatch list's preselected item 0 plus one; the report
            // case sets 2, its preselected item 0 plus two. A tapped list item changes it.
            int reasonIndex = 1;

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // While offline the error is shown and the tap still counts as handled.
                if (!Preferences.isConnected()) {
                    activity.showInternetError();
                } else {
                    // The reasons array needs at least six entries: unmatch offers entries 0 to 5
                    // and report offers 1 to 5. In both lists reasonIndex ends up as the array
                    // index plus one; choosing reasonsArray[3] gives which 3 and 3 + 1 = 4 when
                    // unmatching, or which 2 and 2 + 2 = 4 when reporting.
                    String[] reasonsArray = ViewUtils3.getStringArray(getResources(),
                            R.array.reasons);
                    final String[] unmatchReportReasons = new String[]{
                            reasonsArray[1],
                            reasonsArray[2],
                            reasonsArray[3],
                            reasonsArray[4],
                            reasonsArray[5]

                    };
                    final String[] unmatchReasons = new String[]{
                            reasonsArray[0],
                            reasonsArray[1],
                            reasonsArray[2],
                            reasonsArray[3],
                            reasonsArray[4],
                            reasonsArray[5]
                    };
                    switch (menuItem.getItemId()) {
                        case R.id.block: {
                            // Unmatch dialog: choices start on item 0, and Confirm goes to
                            // onUnmatchConfirmed.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.menu_unmatch_descr)
                                    .setSingleChoiceItems(unmatchReasons, 0, (dialog, which) -> onUnmatchReasonSelected(dialog, which))
                                    .setNegativeButton(R.string.cancel, (dialog, which) -> this.onCancelUnmatch(dialog,
                                            which))
                                    .setPositiveButton(R.string.confirm, (dialog, which) -> onUnmatchConfirmed(dialog, which))
                                    .show();

                            return true;
                        }
                        case R.id.report: {
                            reasonIndex = 2;
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.menu_report_descr)
                                    .setSingleChoiceItems(unmatchReportReasons, 0,
                                            (dialog, which) -> onReportReasonSelected(dialog, which))
                                    .setNegativeButton(R.string.cancel, (dialog, which) -> this.onCancelReport(dialog,
                                            which))
                                    .setPositiveButton(R.string.confirm, (dialog, which) -> showUnmatchQuestion(dialog, which))
                                    .show();
                            return true;
                        }
                        default: {
                            return false;
                        }
                    }


                }
                return true;
            }

            // Report choices start at the second reason
            private void onReportReasonSelected(DialogInterface dialog, int which) {
                reasonIndex = which + 2;
            }

            private void showUnmatchQuestion(DialogInterface dialog, int which) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.alert_title)
                        .setMessage(R.string.menu_unmatch_question)
                        .setPositiveButton(R.string.yes, (dialog1, which1) -> confirmUnmatch(dialog1, which1))
                        .setNegativeButton(R.string.no, (dialog1, which1) -> confirmReport(dialog1, which1))
                        .show();
            }

            // Connectivity is checked again, because time may pass between opening the dialog and
            // answering it.
            private void confirmUnmatch(DialogInterface dialog, int which) {
                if (!Preferences.isConnected()) {
                    activity.showInternetError();
                } else {
                    AnalyticsHelper.messageProfileUnmatch();
                    activity.unmatchUser(reasonIndex);
                    UtilsDB.deleteDilogById(activity.getDialogId());
                    // After unmatching and deleting the stored dialog, the chat screen is closed.
                    navigator.popFragment();
                }
            }

            private void confirmReport(DialogInterface dialog, int which) {
                if (!Preferences.isConnected()) {
                    activity.showInternetError();
                } else {
                    AnalyticsHelper.messageProfileReport();
                    activity.reportUser(reasonIndex);
                }
            }

            private void onUnmatchReasonSelected(DialogInterface dialog, int which) {
                reasonIndex = which + 1;
            }

            // Unlike confirmUnmatch, this shows a loader and does not pop the fragment after
            // unmatching and deleting the stored dialog.
            private void onUnmatchConfirmed(DialogInterface dialog, int which) {
                if (!Preferences.isConnected()) {
                    activity.showInternetError();
                } else {
                    showFragmentDialog();
                    activity.unmatchUser(reasonIndex);
                    UtilsDB.deleteDilogById(activity.getDialogId());
                    AnalyticsHelper.messageProfileUnmatch();
                }
            }

            private void onCancelUnmatch(DialogInterface dialog, int which) {

            }

            private void onCancelReport(DialogInterface dialog, int which) {
            }

        });
        // The menu is inflated through ViewUtils3's wrapped inflater and then processed by
        // ViewUtils3 before it is shown.
        MenuInflater inflater = ViewUtils3.wrapMenuInflater(menuPopup.getMenuInflater());
        Menu menu = menuPopup.getMenu();
        inflater.inflate(R.menu.menu_unmatch, menu);
        ViewUtils3.processMenu(null, menu);
        ViewUtils3.updateMenu(menuPopup.getMenu());
        menuPopup.show();
    }

    public boolean isTextMode() {
        return textMode;
    }

    public void setTextMode(boolean textMode) {
        // false shows the camera button and the request hint. true shows the text hint and the
        // show-text button. The flag is stored last, after the views have changed.
        if (!textMode) {
            binding.cameraButton.setVisibility(View.VISIBLE);
            binding.showTextButton.setVisibility(View.GONE);
            ViewUtils3.setHint(binding.messageInput,
                    getLocalizedString(R.string.chat_video_request_hint));
        } else {
            ViewUtils3.setHint(binding.messageInput,
                    getLocalizedString(R.string.chat_text_hint));
            binding.cameraButton.setVisibility(View.GONE);
            binding.showTextButton.setVisibility(View.VISIBLE);
        }
        this.textMode = textMode;
    }

    public void showPanel() {
        // The panel is made visible before the slide starts, so it moves into view from 800 px
        // below.
        binding.menuPanel.setVisibility(View.VISIBLE);
        this.panelShowAnimator.start();
    }

    /**
     * Only hides the menu panel and never touches the typed text; clearInput is the one that
     * empties the field.
     */
    @Override
    public void hidePanel() {
        // The hide slide starts only while the panel is visible, so repeated calls, such as one
        // for each drag of the list, do not replay it.
        if (binding.menuPanel.getVisibility() == View.VISIBLE) {
            panelHideAnimator.start();
        }
    }

    @Override
    public boolean isActive() {
        // Reports draftPending, the same flag onBackClick checks.
        return draftPending;
    }

    /**
     * Does nothing without a pending path. After sending, setTitle(null) clears the path and
     * slides the preview away.
     */
    private void sendImage() {
        if (pendingImagePath != null) {
            AnalyticsHelper.imageChooserTakeFromInputView();
            activity.sendImage(pendingImagePath);
            setTitle(null);
        }
    }

    @Override
    public void setTitle(String title) {
        // The argument is the pending image path. The show slide runs only when going from no path
        // to a path, so setTitle("a") and then setTitle("b") only swaps the path. Every null call
        // runs the hide slide, even when the bar is already hidden.
        if (pendingImagePath == null && title != null) {
            binding.imagePreview.setVisibility(View.VISIBLE);
            this.bottomShowAnimator.start();
        }
        if (title == null) {
            bottomHideAnimator.start();
        }
        pendingImagePath = title;
    }

    public BaseActivity getParentBaseActivity() {
        return getBaseActivity();
    }

    /**
     * Brings back the actions container and hides the send container, whatever the field holds.
     */
    public void onShowTextClick(View v) {
        binding.actionsContainer.setVisibility(View.VISIBLE);
        binding.sendContainer.setVisibility(View.GONE);
    }
}
