/*
 * Fills the five @BindView fields of FragmentEvents from the inflated layout in the constructor,
 * then nulls them in unbind. Each lookup checks both the id and the view class and throws if
 * either does not match. No listeners are attached here; FragmentEvents sets up its own listeners
 * once its views are bound.
 */
package co.renrara.morkva.ui.fragment.events;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.renrara.morkva.R;

import butterknife.internal.Utils;

public class FragmentEvents_ViewBinding implements Unbinder {
  private FragmentEvents target;

  public FragmentEvents_ViewBinding(FragmentEvents target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The class check requires the support SearchView, the type the fragment's field and listeners
    // are declared with.
    target.eventSearch = Utils.findRequiredViewAsType(source, R.id.event_search, "field 'eventSearch'", SearchView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentEvents target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call throw IllegalStateException.
    this.target = null;

    target.llRoot = null;
    target.eventSearch = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tvText = null;
  }
}
