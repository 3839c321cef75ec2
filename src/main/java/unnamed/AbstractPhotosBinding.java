/*
 * Defines a photos screen binding that holds a list view and a title, both set once at
 * construction, plus a handler that subclasses attach through setHandler.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class AbstractPhotosBinding extends ViewDataBinding {
    public final RecyclerView photosList;
    public final ModTextView title;
    /**
     * Stays null until setHandler stores a value.
     */
    protected PhotosFragment handler;

    protected AbstractPhotosBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView photosList, ModTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photosList = photosList;
        this.title = title;
    }

    public abstract void setHandler(PhotosFragment handler);
}
