/*
 * Wires a profile fragment's views from its inflated layout onto the fragment's fields, then
 * undoes that wiring on request. The constructor looks up each required view by id and sends
 * clicks on the hometown text and the settings button to the fragment's onClick, through
 * debouncing listeners. unbind nulls the fields and removes both listeners. It works only once: a
 * second call throws IllegalStateException.
 */
package co.renrara.morkva.ui.fragment.menu.myprofile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class FragmentMyProfile_ViewBinding implements Unbinder {
  private FragmentMyProfile target;

  /**
   * The hometown view is kept here as well as in target.hometownTxt, because unbind nulls the
   * target field before it removes the listener.
   */
  private View hometownTxtView;

  /**
   * The settings button has no field on the fragment, so this reference is the only way unbind can
   * reach its listener.
   */
  private View settingsBtnView;

  public FragmentMyProfile_ViewBinding(final FragmentMyProfile target, View source) {
    this.target = target;

    View view;
    target.thumbnailImg = Utils.findRequiredViewAsType(source, R.id.fragment_my_profile_thumbnail_img, "field 'thumbnailImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_profile_klips_recycler, "field 'recyclerView'", RecyclerView.class);
    target.nameAgeTxt = Utils.findRequiredViewAsType(source, R.id.fragment_my_profile_name_age_txt, "field 'nameAgeTxt'", ModTextView.class);
    target.hometownContainer = Utils.findRequiredViewAsType(source, R.id.fragment_my_profile_hometown_container, "field 'hometownContainer'", LinearLayout.class);
    // A single lookup serves as both the field and the click source. The description string only
    // labels the error that Butter Knife throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.fragment_my_profile_hometown_txt, "field 'hometownTxt' and method 'onClick'");
    target.hometownTxt = Utils.castView(view, R.id.fragment_my_profile_hometown_txt, "field 'hometownTxt'", ModTextView.class);
    hometownTxtView = view;
    // The debouncing listener stops a fast double tap from calling onClick twice. The fragment's
    // onClick must tell the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_profile_settings_btn, "method 'onClick'");
    settingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMyProfile target = this.target;
    // this.target is cleared before the views are released, so any later unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImg = null;
    target.recyclerView = null;
    target.nameAgeTxt = null;
    target.hometownContainer = null;
    target.hometownTxt = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    hometownTxtView.setOnClickListener(null);
    hometownTxtView = null;
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
  }
}
