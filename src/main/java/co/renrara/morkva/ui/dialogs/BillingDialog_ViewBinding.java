/*
 * Connects a BillingDialog's three text fields and two click targets to the inflated view tree,
 * and undoes that in unbind. The constructor looks up each view by id and fails at once if one is
 * missing or has the wrong class. The close and continue views both send clicks to the dialog's
 * single onClick. This binder keeps both views so unbind can detach their listeners later. unbind
 * clears the target reference first, so a second call throws IllegalStateException.
 */
package co.renrara.morkva.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BillingDialog_ViewBinding implements Unbinder {
  private BillingDialog target;

  /**
   * Held only so unbind can remove its click listener, because the constructor stores no dialog
   * field for this view.
   */
  private View continueView;

  private View closeView;

  public BillingDialog_ViewBinding(final BillingDialog target, View source) {
    this.target = target;

    View view;
    target.premiumPeriod = Utils.findRequiredViewAsType(source, R.id.tv_range_title, "field 'premiumPeriod'", ModTextView.class);
    target.premiumPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'premiumPrice'", ModTextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", ModTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // Both click views call the same target.onClick, so the dialog tells them apart by the view it
    // is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BillingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.premiumPeriod = null;
    target.premiumPrice = null;
    target.tvPolicy = null;

    // Removing the listeners lets them no longer reach the dialog through the captured final
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
