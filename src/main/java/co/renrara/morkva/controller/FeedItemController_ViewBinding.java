/*
 * Wires a FeedItemController to the views of one inflated layout and later undoes that wiring. The
 * constructor finds each required view under the given root, casts it to the field's type and
 * stores it on the target. The like, dislike and tip views also get click listeners that forward
 * to the target's onClick. Those three views are kept in this object as well, so unbind can still
 * detach their listeners after the target's fields are cleared. Construct once per layout and
 * unbind once.
 */
package co.renrara.morkva.controller;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class FeedItemController_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null here marks the bindings as already cleared.
   */
  private FeedItemController target;

  /**
   * Kept apart from target.likeBtn because unbind nulls the target's fields first and still needs
   * this view to remove its listener; the dislike and tip fields below work the same way.
   */
  private View likeButtonView;

  private View dislikeButtonView;

  private View tipButtonView;

  public FeedItemController_ViewBinding(final FeedItemController target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error, so every id here must stay in the layout.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_main_container, "field 'mainContainer'", ConstraintLayout.class);
    target.questionInfoGroup = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_question_info_group, "field 'questionInfoGroup'", Group.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_progress_container, "field 'progressContainer'", LinearLayout.class);
    target.questionTitleTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_question_title_txt, "field 'questionTitleTxt'", ModTextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_avatar_img, "field 'avatarImg'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_video_view, "field 'videoView'", MyVideoView.class);
    View view;
    // Found as a plain View first so the one reference can be cast for the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.fragment_feed_customer_like_btn, "field 'likeBtn' and method 'onClick'");
    target.likeBtn = Utils.castView(view, R.id.fragment_feed_customer_like_btn, "field 'likeBtn'", ImageView.class);
    likeButtonView = view;
    // The debouncing listener drops rapid repeated taps before calling doClick. All three buttons
    // share target.onClick, which must tell them apart by the source view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_feed_customer_dislike_btn, "field 'dislikeBtn' and method 'onClick'");
    target.dislikeBtn = Utils.castView(view, R.id.fragment_feed_customer_dislike_btn, "field 'dislikeBtn'", ImageView.class);
    dislikeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.heartImg = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_heart_img, "field 'heartImg'", ImageView.class);
    target.nameAgeTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_name_age_txt, "field 'nameAgeTxt'", ModTextView.class);
    target.hometownTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_hometown_txt, "field 'hometownTxt'", ModTextView.class);
    target.proximityTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_proximity_txt, "field 'proximityTxt'", ModTextView.class);
    target.vsLike = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_like_view_switcher, "field 'vsLike'", ViewSwitcher.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_loading_container, "field 'loadingContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fragment_feed_customer_tip, "field 'tipView' and method 'onClick'");
    target.tipView = view;
    tipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    FeedItemController target = this.target;
    // A second unbind fails here, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.questionInfoGroup = null;
    target.progressContainer = null;
    target.questionTitleTxt = null;
    target.avatarImg = null;
    target.videoView = null;
    target.likeBtn = null;
    target.dislikeBtn = null;
    target.heartImg = null;
    target.nameAgeTxt = null;
    target.hometownTxt = null;
    target.proximityTxt = null;
    target.vsLike = null;
    target.loadingContainer = null;
    target.tipView = null;

    // Removing the listeners drops the anonymous classes' captured target, so the views no longer
    // keep the controller reachable.
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    dislikeButtonView.setOnClickListener(null);
    dislikeButtonView = null;
    tipButtonView.setOnClickListener(null);
    tipButtonView = null;
  }
}
