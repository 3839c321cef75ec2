/*
 * Shows one event's details, read from the local store by the id in the launching intent, with a
 * paged grid of participants and controls to join or leave. onCreate must run loadEvent before
 * showEvent and setupParticipantList, since loadEvent sets the event field that both read.
 * participantsLoader sends paging, join and leave requests through presenter, and the
 * EventDetailView callbacks add or clear participants, redisplay the event or open a participant's
 * video screen. After showEvent, the join row and the unassign button mirror each other, so
 * exactly one of them is visible at a time.
 */
package co.renrara.morkva.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.classmodel.events.Participant;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.kotlin_extensions.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import android.support.v7.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.CustomerSubscriber;
import unnamed.EventDetailView;
import unnamed.EventParticipantsLoader;
import unnamed.FragmentVideoParticipant;
import android.support.v4.view.ViewCompat;
import unnamed.ItemActionCallback;
import unnamed.ParticipantsAdapter;
import unnamed.ViewUtils3;

public class EventDetailActivity extends BaseActivity implements EventDetailView {
    /**
     * Created in loadEvent; used for participant pages, joining and leaving.
     */
    ItemActionCallback participantsLoader;
    ParticipantsAdapter peopleAdapter;
    private Event event;
    /**
     * Parses the event's start and end strings; a string in any other shape makes showDate skip
     * the date display.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
    /**
     * Renders the start time on a 24-hour clock as hours and minutes, such as 18:05.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.tv_title)
    public ModTextView tvTitle;
    @BindView(R.id.tv_people)
    public ModTextView tvPeople;
    @BindView(R.id.tv_link)
    public ModTextView tvLink;
    @BindView(R.id.tv_address)
    public ModTextView tvAddress;
    @BindView(R.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R.id.ll_link)
    public LinearLayout llLink;
    @BindView(R.id.tv_descr)
    public ModTextView tvDescr;
    @BindView(R.id.rv_people)
    public RecyclerView rvPeople;
    @BindView(R.id.fab_unassign)
    public FloatingActionButton fabUnassign;
    @BindView(R.id.ll_assign)
    public LinearLayout llAssign;
    @BindView(R.id.nsv_content)
    public NestedScrollView nsvContent;
    @BindView(R.id.tv_date)
    public ModTextView tvDate;
    @BindView(R.id.tv_time)
    public ModTextView tvTime;
    @BindView(R.id.vs_date)
    public ViewSwitcher vsDate;

    /**
     * These extra keys must match the ones read back in loadEvent.
     */
    public static Intent createIntent(Context context, String id, ImageView ivTitle) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("event_id", id);
        // The tapped image's transition name is passed along so that ivTitle here can take the
        // same name for a shared-element transition.
        intent.putExtra("transaction_name", ViewCompat.getTransitionName(ivTitle));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFromResource(R.layout.activity_event_detail);
        ViewUtils3.setupRootView(ViewUtils.getRootView(this));
        // Must run first: it assigns event, which showEvent and setupParticipantList dereference.
        loadEvent();
        showEvent();
        setupParticipantList();
    }

    private void loadEvent() {
        // Requires the intent to carry extras, as createIntent sets them.
        String id = getIntent().getExtras().getString("event_id");
        // The event must already be in the local store under this id, since showEvent and the
        // later methods dereference it.
        event = UtilsDB.getEventById(id);
        participantsLoader = new EventParticipantsLoader(this);
        participantsLoader.loadParticipants(presenter, id);
        // setTransitionName exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transaction = getIntent().getExtras().getString("transaction_name");
            ivTitle.setTransitionName(transaction);
        }
    }

    /** If only one of city or country is non-null, the address shows just that value. */
    private void showAddress() {
        // If both are null, the else branch formats a null city, which String.format prints as the
        // word null.
        if (event.getCity() == null || event.getCountry() == null) {
            if (event.getCountry() != null) {
                ViewUtils3.setText(tvAddress, String.format("%s", event.getCountry()));
            } else {
                ViewUtils3.setText(tvAddress, String.format("%s", event.getCity()));
            }
        } else {
            // For city Lviv and country Ukraine, this gives the text Lviv, Ukraine.
            ViewUtils3.setText(tvAddress, String.format("%s, %s", event.getCity(), event.getCountry()));
        }
    }

    private void showEvent() {
        ViewUtils3.setText(tvTitle, event.getTitle());
        ViewUtils3.setText(tvDescr, event.getDescr());
        ViewUtils3.setText(tvPeople, String.valueOf(event.getUserCount()));
        showAddress();
        loadImage(ivTitle, event.getImage());
        // A null or empty URL hides the whole link row; otherwise tapping the link text opens it
        // with ACTION_VIEW.
        if (event.getUrl() == null || event.getUrl().isEmpty()) {
            llLink.setVisibility(View.GONE);
        } else {
            llLink.setVisibility(View.VISIBLE);
            ViewUtils3.setText(tvLink, event.getUrl());
            tvLink.setOnClickListener(EventDetailActivity.this::openLink);
        }
        showDate();
        // A joined event shows the unassign button; otherwise the join row shows.
        if (event.isMine()) {
            fabUnassign.setVisibility(View.VISIBLE);
            llAssign.setVisibility(View.GONE);
        } else {
            fabUnassign.setVisibility(View.GONE);
            llAssign.setVisibility(View.VISIBLE);

        }
        // The scroll to the top is posted to run 300 ms later on this thread's looper rather than
        // running at once.
        new Handler().postDelayed(EventDetailActivity.this::scrollToTop, 300);
    }

    private void openLink(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(event.getUrl()));
        startActivity(intent);
        // Clears the link's focus after the viewer has been started.
        v.clearFocus();
    }

    private void scrollToTop() {
        nsvContent.scrollTo(0, 0);
    }

    private void setupParticipantList() {
        // Participants are laid out three per row.
        rvPeople.setLayoutManager(new GridLayoutManager(this, 3));
        // With its own nested scrolling turned off, the grid moves along with nsvContent, which is
        // the view the bottom check below watches.
        rvPeople.setNestedScrollingEnabled(false);
        rvPeople.setHasFixedSize(true);
        peopleAdapter = new ParticipantsAdapter(this, event.getId());
        rvPeople.setAdapter(peopleAdapter);
        // The grid scrolls with the page, so the page's bottom asks for the next participants page.
        nsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            // canScrollVertically(1) is false once the page cannot move further down. The check
            // runs on every scroll change, so several loadParticipants calls can follow while the
            // bottom stays reached.
            if (!v.canScrollVertically(1)) participantsLoader.loadParticipants(presenter, event.getId());
        });
    }

    @OnClick
    public void onJoinClick(View v) {
        // The buttons swap before the join request is sent, without waiting for its result.
        llAssign.setVisibility(View.GONE);
        fabUnassign.setVisibility(View.VISIBLE);
        participantsLoader.joinEvent(presenter, event.getId());
    }

    @OnClick
    public void onUnAssignClick(View v) {
        // Leaving needs confirmation in a dialog, while joining does not.
        new AlertDialog.Builder(this)
                .setTitle(R.string.event_unjoin_title)
                .setMessage(R.string.event_unjoin_message)
                .setPositiveButton(R.string.event_unjoin_positive, EventDetailActivity.this::onUnjoinConfirmed)
                .setNegativeButton(R.string.event_unjoin_negative, EventDetailActivity::onUnjoinCancelled)
                .show();
    }

    /**
     * Does nothing; the dialog closes itself when the button is pressed.
     */
    private static void onUnjoinCancelled(DialogInterface dialog, int which) {
    }

    private void onUnjoinConfirmed(DialogInterface dialog, int which) {
        llAssign.setVisibility(View.VISIBLE);
        fabUnassign.setVisibility(View.GONE);
        participantsLoader.leaveEvent(presenter, event.getId());
    }

    /**
     * Redisplays the current event object without reading it from the database again.
     */
    @Override
    public void refreshEvent() {
        ViewUtils3.setText(tvTitle, event.getTitle());
        ViewUtils3.setText(tvDescr, event.getDescr());
        ViewUtils3.setText(tvPeople, String.valueOf(event.getUserCount()));
        showAddress();
        // Unlike showEvent, this leaves the image, the link and the join controls untouched. It
        // cancels the loader's current work before asking for participants again.
        participantsLoader.onCancel();
        participantsLoader.loadParticipants(presenter, event.getId());
        showDate();
    }

    @Override
    public void showTitle(String title) {
        // The participant's video screen reads the customer from the local store, so it is fetched
        // and stored first.
        presenter.getCustomerById(title).subscribe(new CustomerSubscriber() {
            @Override
            public void onNext(Object data) {
                // title is used as the customer id, both for this lookup and for the video screen.
                UtilsDB.saveCustomer(((ResponseNewCustomer) data).getCustomer());
                showFragmentWithBackStack(FragmentVideoParticipant.newInstance(title));
            }
        });
    }

    @Override
    public void showParticipants(Participant[] events) {
        peopleAdapter.addParticipants(events);
    }

    @Override
    public void clearParticipants() {
        peopleAdapter.clear();
    }

    private void showDate() {
        try {
            Date eventStart = dateTimeFormat.parse(event.getDateStart());
            Date eventEnd = dateTimeFormat.parse(event.getDateEnd());
            Date currentDate = Calendar.getInstance().getTime();
            // after and before are strict, so at exactly the start or end instant the event does
            // not count as running; with start 10:00, end 12:00 and now 11:00, it does.
            boolean isRunning = currentDate.after(eventStart) && currentDate.before(eventEnd);
            if (isRunning) {
                // Child 1 of the switcher is shown while the event runs. Otherwise the text fields
                // are filled, but the displayed child is left as it was.
                vsDate.setDisplayedChild(1);
            } else {
                String date = dateFormat.format(eventStart);
                String time = timeFormat.format(eventStart);
                ViewUtils3.setText(tvDate, date);
                // tvTime becomes the events_time_at string, a space and then the HH:mm start time.
                ViewUtils3.setText(tvTime, String.format("%s %s", ViewUtils3.getString(this, R.string.events_time_at), time));
            }
        } catch (ParseException e) {
            // A parse failure only prints the stack trace, leaving the date views as they were.
            e.printStackTrace();
        }
    }

    @OnClick
    public void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    public void openImage(View view) {
        // Opens LiveWallActivity for this event's id; the binding class calls this when the title
        // image is tapped.
        startActivity(LiveWallActivity.newIntent(this, event.getId()));
    }
}
