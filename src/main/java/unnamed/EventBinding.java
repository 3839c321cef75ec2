/*
 * Typed handle for the item_event layout, exposing a thumbnail, five text views and a ViewSwitcher
 * as final fields set once by the constructor. Callers fill the views themselves. The inflate
 * overloads obtain the binding from DataBindingUtil, and the three-argument form passes the
 * default binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

abstract public class EventBinding extends ViewDataBinding {

    public final RoundedImageView thumbnail;
    public final ModTextView dateView;
    public final ModTextView timeView;
    public final ModTextView titleView;
    public final ModTextView addressView;
    public final ModTextView peopleView;
    public final ViewSwitcher dateSwitcher;

    /**
     * Arguments are stored in the order given, so the subclass decides which inflated view becomes
     * which field.
     */
    protected EventBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RoundedImageView thumbnail, ModTextView dateView, ModTextView timeView, ModTextView titleView
            , ModTextView addressView, ModTextView peopleView, ViewSwitcher dateSwitcher) {
        super(bindingComponent, root_, localFieldCount);
        this.thumbnail = thumbnail;
        this.dateView = dateView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.addressView = addressView;
        this.peopleView = peopleView;
        this.dateSwitcher = dateSwitcher;
    }

    public static EventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The inflated tree is added to root only when attachToRoot is true, and the result is cast to
     * this type.
     */
    public static EventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (EventBinding)DataBindingUtil.inflate(inflater, R.layout.item_event, root, attachToRoot, component);
    }

}
