/*
 * Declares the typed handle for the item_chat_time layout. It holds the one text view the layout
 * exposes, and its two inflate overloads build it through DataBindingUtil, with the shorter one
 * passing the default binding component to the longer one.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.customviews.ModTextView;

abstract public class ChatTimeBinding extends ViewDataBinding {

    public final ModTextView timeView;

    protected ChatTimeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , ModTextView timeView) {
        super(bindingComponent, root_, localFieldCount);
        this.timeView = timeView;
    }

    public static ChatTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ChatTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // DataBindingUtil picks the binding class registered for item_chat_time, and the cast
        // expects that class to extend this one.
        return (ChatTimeBinding)DataBindingUtil.inflate(inflater, R.layout.item_chat_time, root, attachToRoot, component);
    }

}
