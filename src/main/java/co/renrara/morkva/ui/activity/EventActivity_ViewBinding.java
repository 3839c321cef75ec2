/*
 * Binds the four views of EventActivity's layout to its public fields by id, failing with an
 * exception that names the field if a view is missing or has another type. unbind sets those
 * fields back to null and can run only once.
 */
package co.renrara.morkva.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.renrara.morkva.R;

import butterknife.internal.Utils;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  public EventActivity_ViewBinding(EventActivity target, View source) {
    this.target = target;

    target.eventSearch = Utils.findRequiredViewAsType(source, R.id.event_search, "field 'eventSearch'", SearchView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventSearch = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tvText = null;
  }
}
