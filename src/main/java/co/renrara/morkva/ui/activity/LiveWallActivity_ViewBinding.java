/*
 * Attaches a LiveWallActivity to its layout by filling rvLivewall and messageField and making a
 * click on the send button call sendMessage. The send button is kept only so that unbind can
 * detach its listener. unbind nulls the target first, so a second call throws instead of touching
 * cleared fields.
 */
package co.renrara.morkva.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.KeyboardEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveWallActivity_ViewBinding implements Unbinder {
  private LiveWallActivity target;

  private View sendButton;

  public LiveWallActivity_ViewBinding(final LiveWallActivity target, View source) {
    this.target = target;

    View view;
    target.rvLivewall = Utils.findRequiredViewAsType(source, R.id.rv_livewall, "field 'rvLivewall'", RecyclerView.class);
    target.messageField = Utils.findRequiredViewAsType(source, R.id.messageField, "field 'messageField'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'sendMessage'");
    sendButton = view;
    // The debouncing listener ignores repeat taps that arrive before the next frame is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLivewall = null;
    target.messageField = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
