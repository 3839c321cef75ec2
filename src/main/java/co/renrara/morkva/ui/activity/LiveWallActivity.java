/*
 * Shows a live chat wall for one event, taking the event id from the launching intent. onCreate
 * must read that id before building the message list and the presenter, since both receive it.
 * Scroll position drives paging: reaching the top asks the presenter for older messages. The
 * adapter's pending flag is set at the bottom and cleared on scrolling up. The adapter watches for
 * messages only between onStart and onStop.
 */
package co.renrara.morkva.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import co.renrara.morkva.utils.PaginationRecyclerScrollListener;
import co.renrara.morkva.utils.customviews.KeyboardEditText;
import co.renrara.morkva.utils.kotlin_extensions.ViewUtils;

import unnamed.BaseActivity;
import unnamed.ChatPresenter;
import unnamed.LiveChatPresenter;
import timber.log.Timber;
import unnamed.MessageAdapter;
import unnamed.ViewContext;
import unnamed.ViewUtils3;

public class LiveWallActivity extends BaseActivity implements ViewContext {
    @BindView(co.renrara.morkva.R.id.rv_livewall)
    public RecyclerView rvLivewall;
    @BindView(co.renrara.morkva.R.id.messageField)
    public KeyboardEditText messageField;

    public static Intent newIntent(Context from, String eventId) {
        Intent intent = new Intent(from, LiveWallActivity.class);
        intent.putExtra("event_id", eventId);
        return intent;
    }
    private String eventId;
    private MessageAdapter adapter;
    ChatPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFromResource(co.renrara.morkva.R.layout.activity_live_wall);
        ViewUtils3.setupUI(ViewUtils.getRootView(this));

        readEventId();
        setupMessageList();
        startPresenter();
    }

    private void setupMessageList() {
        // With reverse layout set, position 0 is drawn at the bottom of the list, which is why
        // scrollToBottom scrolls to position 0.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        rvLivewall.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(eventId, this);
        rvLivewall.setAdapter(adapter);
        rvLivewall.addOnScrollListener(new PaginationRecyclerScrollListener() {
            @Override
            public void onScrolledToBottom() {
                adapter.setPending(true);
                Timber.d("onScrolledToBottom");
            }

            @Override
            public void onScrolledToTop() {
                Timber.d("onScrolledToTop");
                // presenter is read when the callback runs, not when the listener is made, so
                // startPresenter has set it by then.
                presenter.loadOlderMessages();
            }

            @Override
            public void onScrolledUp() {
                adapter.setPending(false);
            }

            @Override
            public void onScrolledDown() {
            }
        });
    }

    private void readEventId() {
        eventId = getIntent().getStringExtra("event_id");
    }

    private void startPresenter() {
        presenter = new LiveChatPresenter(eventId, this);
        presenter.start();
    }

    @OnClick
    public void sendMessage(View view) {
        // Trimming means a message of only spaces, such as "   ", becomes empty and is not sent,
        // while "  hi " is sent as "hi".
        String message = messageField.getText().toString().trim();
        if (!message.isEmpty()) {
            presenter.sendTextMessage(message);
            // The field is cleared and the list jumps to position 0 only after a send.
            ViewUtils3.setText(messageField, "");
            scrollToBottom();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.observeMessages();
    }

    @Override
    public void onStop() {
        // Observation stops before the base onStop runs, mirroring onStart, where it begins after
        // the base call.
        adapter.stopObservingMessages();
        super.onStop();
    }

    @Override
    public void scrollToBottom() {
        adapter.setPending(true);
        rvLivewall.scrollToPosition(0);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
