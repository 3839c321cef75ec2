/*
 * Typed handle for the item_gallery_albums layout, exposing a thumbnail image and two text views
 * that callers fill in. The constructor stores whatever views a subclass passes. The inflate
 * overloads obtain the binding from DataBindingUtil, and the shorter form supplies the default
 * component.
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
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

abstract public class GalleryAlbumsBinding extends ViewDataBinding {

    public final RoundedImageView thumbnail;
    public final ModTextView titleView;
    public final ModTextView countView;

    /**
     * localFieldCount goes to the base class, which tracks that many observable fields.
     */
    protected GalleryAlbumsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RoundedImageView thumbnail, ModTextView titleView, ModTextView countView) {
        super(bindingComponent, root_, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.countView = countView;
    }

    public static GalleryAlbumsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates item_gallery_albums, adds it to root only when attachToRoot is true, and casts the
     * result.
     */
    public static GalleryAlbumsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (GalleryAlbumsBinding)DataBindingUtil.inflate(inflater, R.layout.item_gallery_albums, root, attachToRoot, component);
    }

}
