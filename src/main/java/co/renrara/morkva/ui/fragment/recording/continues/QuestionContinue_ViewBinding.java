/*
 * Wires the question review fragment's layout onto its fields and routes clicks to it. The
 * constructor binds the play button, thumbnail, video view, subtitle and close button. It also
 * attaches debouncing listeners to play, close, accept and dismiss, and all of them call the
 * fragment's onClick. unbind nulls the five fields and removes the four listeners. It may run only
 * once.
 */
package co.renrara.morkva.ui.fragment.recording.continues;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.MyVideoView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class QuestionContinue_ViewBinding implements Unbinder {
  private QuestionContinue target;

  private View playBtnView;

  /**
   * Close is bound twice: as the ivClose field, which the fragment may hide, and as a click
   * source. This reference lets unbind clear the listener after the field is nulled.
   */
  private View closeBtnView;

  /**
   * Accept and dismiss have no fields on the fragment, so these are the only handles unbind has on
   * their listeners.
   */
  private View acceptBtnView;

  private View dismissBtnView;

  public QuestionContinue_ViewBinding(final QuestionContinue target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.iv_play, "field 'mPlayBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mThumbNail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mThumbNail'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", MyVideoView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    // One lookup feeds both ivClose and the click listener. Butter Knife throws if the id is
    // missing, and the string labels that error.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.btn_close, "field 'ivClose'", ImageView.class);
    closeBtnView = view;
    // Debouncing keeps a rapid double tap from sending the close action twice. The same holds for
    // the other three listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onClick'");
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onClick'");
    dismissBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionContinue target = this.target;
    // this.target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayBtn = null;
    target.mThumbNail = null;
    target.mVideoView = null;
    target.mSubtitle = null;
    target.ivClose = null;

    // Clearing each listener drops the anonymous listener's hold on the fragment.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    dismissBtnView.setOnClickListener(null);
    dismissBtnView = null;
  }
}
