/*
 * Declares the onboarding screen's binding contract: the view references a concrete binding passes
 * to the constructor, plus a settable click handler. The view fields are fixed after construction,
 * and subclasses decide in setHandler how a new handler reaches the views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.ViewPagerNavigation;

public abstract class AbstractBoardingBinding extends ViewDataBinding {
    public final ModTextView nextButton;
    public final ModTextView descriptionText;
    public final ViewPager pager;
    public final ViewPagerNavigation pagerNavigation;
    /**
     * Null until setHandler assigns it; the subclass reads it when it rebinds.
     */
    protected OnBoardingFragment handler;

    protected AbstractBoardingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ModTextView nextButton, ModTextView descriptionText, ViewPager pager, ViewPagerNavigation pagerNavigation
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.descriptionText = descriptionText;
        this.pager = pager;
        this.pagerNavigation = pagerNavigation;
    }

    public abstract void setHandler(OnBoardingFragment handler);
}
