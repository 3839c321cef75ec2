package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the fragment_albums binding: the album list and the AlbumsFragment its buttons call.
 */
public abstract class AlbumsBinding extends ViewDataBinding {

    public final RecyclerView albumsList;

    protected AlbumsFragment albums;

    protected AlbumsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView albumsList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.albumsList = albumsList;
    }

    public abstract void setAlbums(AlbumsFragment albums);
}
