/*
 * Shows gallery photos as rows and lets the user check one of them. Clicking a photo unchecks the
 * photo clicked before it and reports the checked photo's data to the ChatListView as its title.
 * The checked flag lives on each Photo object, so rebinding a row redraws it correctly, and
 * selectedPhoto remembers the last photo clicked. A tap updates the clicked row's icon directly
 * and asks for a rebind only of the previously clicked row.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.gallery.Photo;

import java.util.ArrayList;

//region Photos

public class PhotosAdapter extends RecyclerView.Adapter {

    /**
     * The last photo clicked, checked or not; null until the first click.
     */
    private Photo selectedPhoto;
    private ArrayList<Photo> photos;

    private ChatListView listener;

    public PhotosAdapter(ArrayList<Photo> photos, ChatListView l) {

        this.photos = photos;
        listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createPhotoViewHolder(parent, viewType);
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        GalleryPhotoBinding binding = GalleryPhotoBinding.inflate(inflater, parent, false);

        return new PhotoViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((PhotoViewHolder) holder, position);
    }

    public void bindViewHolder(PhotoViewHolder holder, int position) {

        Photo photo = photos.get(position);

        // The image is loaded from the photo's data through the base activity that the list view
        // supplies.
        listener.getBaseActivity().loadImageItem(holder.binding.avatar, photo.getData());

        if (!photo.isChecked()){
            holder.binding.checkIcon.setImageResource(R.drawable.vector_gallery_unchecked);
        } else {
            holder.binding.checkIcon.setImageResource(R.drawable.checked_gallery);
        }


        // The click captures this photo and this holder, so the icon change lands on the holder
        // bound to that photo.
        holder.itemView.setOnClickListener(view -> onPhotoClick(photo, holder, view));
    }

    private void onPhotoClick(Photo photo, PhotoViewHolder holder, View view){

        // Clicking the checked photo unchecks it and clears the title, but it stays in
        // selectedPhoto. A later click on another photo calls setChecked(false) on it again and
        // rebinds its row, which leaves it unchecked.
        if (photo.isChecked()){

            photo.setChecked(false);
            holder.binding.checkIcon.setImageResource(R.drawable.vector_gallery_unchecked);
            listener.setTitle(null);

        } else {

            // only one photo can be checked at a time
            if (selectedPhoto != null){
                selectedPhoto.setChecked(false);

                // The previous photo's row index is redrawn only when it differs from the clicked
                // photo. The clicked row is updated below.
                if (!selectedPhoto.equals(photo)){
                    notifyItemChanged(photos.indexOf(selectedPhoto));
                }
            }

            // The clicked row is updated in place rather than through notifyItemChanged.
            photo.setChecked(true);
            holder.binding.checkIcon.setImageResource(R.drawable.checked_gallery);
            listener.setTitle(photo.getData());
        }

        selectedPhoto = photo;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        GalleryPhotoBinding binding;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ViewUtils3.setupItemView(itemView);

            binding = DataBindingUtil.bind(itemView);

        }
    }


    @Override
    public int getItemCount() {
        // The count follows the list passed in, which is held by reference, so changes made
        // outside need a notify call.
        return photos.size();
    }

}

//endregion
