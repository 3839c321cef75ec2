/*
 * Wires EventDetailActivity's layout to its fields and click handlers by id. Each view is looked
 * up once, and a missing view or one of the wrong type fails with an exception that names the
 * field or method. The four clickable views, the title image, unassign button, join row and close
 * button, get debouncing listeners that call the matching activity method. They are also kept in
 * fields of this class, so that unbind can remove those listeners after setting the activity's
 * fields to null.
 */
package co.renrara.morkva.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View ivTitleView;

  private View fabUnassignView;

  private View llAssignView;

  private View closeView;

  public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because it serves as both a field and a click source; castView
    // then checks its type before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_title, "field 'ivTitle' and method 'openImage'");
    target.ivTitle = Utils.castView(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    ivTitleView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset has run, so a quick
    // double tap calls openImage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openImage(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ModTextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", ModTextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", ModTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", ModTextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", ModTextView.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_unassign, "field 'fabUnassign' and method 'onUnAssignClick'");
    target.fabUnassign = Utils.castView(view, R.id.fab_unassign, "field 'fabUnassign'", FloatingActionButton.class);
    fabUnassignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnAssignClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assign, "field 'llAssign' and method 'onJoinClick'");
    target.llAssign = Utils.castView(view, R.id.ll_assign, "field 'llAssign'", LinearLayout.class);
    llAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinClick(v);
      }
    });
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", ModTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", ModTextView.class);
    target.vsDate = Utils.findRequiredViewAsType(source, R.id.vs_date, "field 'vsDate'", ViewSwitcher.class);
    // The close button has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.tvTitle = null;
    target.tvPeople = null;
    target.tvLink = null;
    target.tvAddress = null;
    target.llInfo = null;
    target.llLink = null;
    target.tvDescr = null;
    target.rvPeople = null;
    target.fabUnassign = null;
    target.llAssign = null;
    target.nsvContent = null;
    target.tvDate = null;
    target.tvTime = null;
    target.vsDate = null;

    // Removing the listeners stops these views from calling into an activity whose view fields are
    // now null.
    ivTitleView.setOnClickListener(null);
    ivTitleView = null;
    fabUnassignView.setOnClickListener(null);
    fabUnassignView = null;
    llAssignView.setOnClickListener(null);
    llAssignView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
