/*
 * Shows a list of gallery albums as rows, each with a thumbnail, the album's name and its photo
 * count, and reports the index of a tapped row to the callbacks object. The list passed in is kept
 * by reference, so changes the caller makes later appear only after a notify call on this adapter.
 * onCreateViewHolder and onBindViewHolder only cast and hand off to the typed create and bind
 * methods below them.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.classmodel.gallery.Album;

import java.util.ArrayList;

//region Albums

public class AlbumsAdapter extends RecyclerView.Adapter {

    private AlbumsFragment.AlbumsFragmentCallbacks listener;

    private ArrayList<Album> albums;

    public AlbumsAdapter(ArrayList<Album> list, AlbumsFragment.AlbumsFragmentCallbacks l) {

        listener = l;

        albums = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createAlbumViewHolder(parent, viewType);
    }

    public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        GalleryAlbumsBinding binding = GalleryAlbumsBinding.inflate(inflater, parent, false);

        return new AlbumViewHolder(binding.getRoot());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((AlbumViewHolder) holder, position);
    }

    public void bindViewHolder(AlbumViewHolder holder, int position) {

        Album album = albums.get(position);

        // countView receives the album name and titleView receives the photo count, turned into
        // text with String.valueOf.
        ViewUtils3.setText(holder.binding.countView, album.getName());
        ViewUtils3.setText(holder.binding.titleView, String.valueOf(album.getPhotos().size()));

        // The thumbnail is loaded through the host activity that the callbacks object returns,
        // with no null check, so that call must give an activity whenever rows are bound.
        listener.getHostActivity().loadImageItem(holder.binding.thumbnail, album.getThumbnail());

        // The position is captured when the row is bound, so selectAlbum gets the index from the
        // last bind, not one read at click time.
        holder.itemView.setOnClickListener(view -> onAlbumClick(position, view));
    }

    private void onAlbumClick(int position, View view){
        listener.selectAlbum(position);
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        GalleryAlbumsBinding binding;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }


    @Override
    public int getItemCount() {
        return albums.size();
    }

}

//endregion
