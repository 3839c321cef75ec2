/*
 * Abstract binding for the item_chat_empty layout. Both inflate overloads end in
 * DataBindingUtil.inflate, with the shorter one supplying the default binding component, and the
 * result is cast to this type.
 */
package unnamed;

import android.view.View;

import co.renrara.morkva.R;

public abstract class ChatEmptyBinding extends android.databinding.ViewDataBinding {

    protected ChatEmptyBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public static ChatEmptyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatEmptyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast succeeds only if the layout's binding is a subclass of this type; root and
        // attachToRoot keep their usual LayoutInflater meaning.
        return (ChatEmptyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_chat_empty, root, attachToRoot, bindingComponent);
    }
}
