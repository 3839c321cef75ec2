/*
 * Typed handle for the item_event_people layout, holding an icon, an avatar and a name text view
 * that callers set directly. The constructor stores the views a subclass passes in. The inflate
 * overloads create the binding through DataBindingUtil, and the shorter one uses the default
 * component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

abstract public class EventPeopleBinding extends ViewDataBinding {

    public final ImageView icon;
    public final RoundedImageView avatar;
    public final ModTextView nameView;

    protected EventPeopleBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , ImageView icon, RoundedImageView avatar, ModTextView nameView) {
        super(bindingComponent, root_, localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.nameView = nameView;
    }

    public static EventPeopleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates item_event_people, attaches it to root only when attachToRoot is true, and casts
     * the result to this type.
     */
    public static EventPeopleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (EventPeopleBinding)DataBindingUtil.inflate(inflater, R.layout.item_event_people, root, attachToRoot, component);
    }

}
