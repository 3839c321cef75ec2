/*
 * Typed handle for the item_gallery_photo layout, exposing a check icon and an avatar image that
 * callers update directly. The fields are fixed by the constructor. The inflate overloads create
 * the binding through DataBindingUtil, and the three-argument form uses the default component.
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
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

abstract public class GalleryPhotoBinding extends ViewDataBinding {

    public final ImageView checkIcon;
    public final RoundedImageView avatar;

    protected GalleryPhotoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , ImageView checkIcon, RoundedImageView avatar) {
        super(bindingComponent, root_, localFieldCount);
        this.checkIcon = checkIcon;
        this.avatar = avatar;
    }

    public static GalleryPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Adds the inflated view to root only if attachToRoot is true, and casts the binding to this
     * type.
     */
    public static GalleryPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (GalleryPhotoBinding)DataBindingUtil.inflate(inflater, R.layout.item_gallery_photo, root, attachToRoot, component);
    }

}
