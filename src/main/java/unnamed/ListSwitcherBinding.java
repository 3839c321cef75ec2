/*
 * Holds final references to an empty-state icon and text, a RecyclerView and a ViewSwitcher, plus
 * a DialogsFragment handler set through an abstract setter. A subclass constructor assigns each
 * view once, and listHandler stays null until setListHandler stores it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import co.renrara.morkva.utils.customviews.ModTextView;

public abstract class ListSwitcherBinding extends ViewDataBinding {
    public final ImageView emptyIcon;
    public final RecyclerView recyclerView;
    public final ModTextView emptyText;
    public final ViewSwitcher contentSwitcher;
    /**
     * Protected so the implementing setListHandler can write it; the constructor leaves it
     * unassigned.
     */
    protected DialogsFragment listHandler;

    protected ListSwitcherBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView emptyIcon, RecyclerView recyclerView, ModTextView emptyText, ViewSwitcher contentSwitcher) {
        super(bindingComponent, view, localFieldCount);
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.contentSwitcher = contentSwitcher;
    }

    public abstract void setListHandler(DialogsFragment listHandler);
}
