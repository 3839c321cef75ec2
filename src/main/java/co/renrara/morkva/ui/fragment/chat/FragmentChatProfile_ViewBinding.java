/*
 * Fills nine view fields of a FragmentChatProfile from the inflated layout and clears them again
 * in unbind. Eight lookups check both the id and the expected class, and the listener lookup
 * checks only the id. Any failed lookup throws during construction, so a fragment is never left
 * partly bound. No click listeners are attached, so unbind only nulls fields.
 */
package co.renrara.morkva.ui.fragment.chat;

import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.MyVideoView;

import butterknife.internal.Utils;

public final class FragmentChatProfile_ViewBinding implements Unbinder {
  private FragmentChatProfile target;

  public FragmentChatProfile_ViewBinding(FragmentChatProfile target, View source) {
    this.target = target;

    // The quoted string names the field in the error Butter Knife raises when the id is absent
    // from the layout or the view is of another class.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_avatar_img, "field 'avatarImg'", ImageView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_progress_container, "field 'progressContainer'", LinearLayout.class);
    target.questionInfoGroup = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_question_info_group, "field 'questionInfoGroup'", Group.class);
    target.questionTitleTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_question_title_txt, "field 'questionTitleTxt'", ModTextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_video_view, "field 'videoView'", MyVideoView.class);
    target.hometownTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_hometown_txt, "field 'hometownTxt'", ModTextView.class);
    target.proximityTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_proximity_txt, "field 'proximityTxt'", ModTextView.class);
    target.nameAgeTxt = Utils.findRequiredViewAsType(source, R.id.fragment_feed_customer_name_age_txt, "field 'nameAgeTxt'", ModTextView.class);
    // Looked up as a plain View with no type check, so any view class placed under v_listener is
    // accepted.
    target.listener = Utils.findRequiredView(source, R.id.v_listener, "field 'listener'");
  }

  @Override
  public void unbind() {
    FragmentChatProfile target = this.target;
    // unbind works only once: this.target is cleared before the fields, so a second call throws
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.progressContainer = null;
    target.questionInfoGroup = null;
    target.questionTitleTxt = null;
    target.videoView = null;
    target.hometownTxt = null;
    target.proximityTxt = null;
    target.nameAgeTxt = null;
    target.listener = null;
  }
}
