/*
 * Binds the gender-choice container and the next button of a FragmentMissingGender, and sends the
 * button's clicks to the fragment's onClick. unbind nulls both fields, removes the listener and
 * clears the target, so it can run only once.
 */
package co.renrara.morkva.ui.fragment.login;

import android.view.View;

import butterknife.Unbinder;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.views.single_click_container.SingleClickConstraintLayout;
import co.renrara.morkva.utils.customviews.ModTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FragmentMissingGender_ViewBinding implements Unbinder {
  private FragmentMissingGender target;

  private View nextButtonView;

  public FragmentMissingGender_ViewBinding(final FragmentMissingGender target, View source) {
    this.target = target;

    View view;
    target.mChooseGenderContainer = Utils.findRequiredViewAsType(source, R.id.fragment_missing_gender_choose_gender_container, "field 'mChooseGenderContainer'", SingleClickConstraintLayout.class);
    // One lookup serves both the field and the listener: findRequiredView checks only that the id
    // exists, then castView checks the class. The message names both uses, so a missing id reports
    // the field and the method together.
    view = Utils.findRequiredView(source, R.id.fragment_missing_gender_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.fragment_missing_gender_next_btn, "field 'mNextBtn'", ModTextView.class);
    // Kept so unbind can still remove the listener after the fragment's mNextBtn field has been
    // nulled.
    nextButtonView = view;
    // The debouncing listener ignores a click that comes right after an accepted one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMissingGender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseGenderContainer = null;
    target.mNextBtn = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
