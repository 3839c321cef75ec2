/*
 * Shows the photos of one album as a two-column grid; the album is picked by the index stored in
 * the "position" argument. onActivityCreated looks that album up in the injected
 * GalleryNavigator's album list, sets the title and fills the grid. PhotosAdapter receives this
 * fragment as its ChatListView, and setTitle forwards a url to presenter.selectPhoto. When the
 * view is destroyed, the selection is cleared and every photo of the album is unchecked.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.gallery.Album;
import co.renrara.morkva.classmodel.gallery.Photo;
import co.renrara.morkva.ui.activity.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotosFragment extends BaseFragment implements ChatListView {

    GalleryNavigator presenter;
    AbstractPhotosBinding binding;

    /**
     * The index must be a valid position in presenter.getAlbums() both when the view is created
     * and when it is destroyed.
     */
    public static PhotosFragment newInstance(int index) {

        Bundle args = new Bundle();
        PhotosFragment fragment = new PhotosFragment();
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GalleryActivity) {
            ((GalleryActivity) context).getComponent().inject(this);
        }
    }

    public PhotosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_photos, container, false);
        ViewUtils3.prepareContainer(container);

        binding = (AbstractPhotosBinding) rootBinding;
        binding.setHandler(this);

        View rootView = binding.getRoot();
        ViewUtils3.processView(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getInt returns 0 when the key is missing; get throws IndexOutOfBoundsException if the
        // index is past the end of the album list.
        int position = getArguments().getInt("position");
        final Album album = presenter.getAlbums().get(position);
        ViewUtils3.setText(binding.title, album.getName());
        showPhotos(album.getPhotos());
    }


    private void showPhotos(ArrayList<Photo> albums) {
        PhotosAdapter albumsAdapter = new PhotosAdapter(albums, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        binding.photosList.setHasFixedSize(true);
        binding.photosList.setLayoutManager(layoutManager);
        binding.photosList.setAdapter(albumsAdapter);
    }

    @Override
    public void onDestroyView() {
        // Clears the selected photo before super tears down the view. The loop below unchecks each
        // photo of the same album, so a later visit starts with none checked.
        presenter.selectPhoto(null);

        int position = getArguments().getInt("position");
        List<Photo> photos = presenter.getAlbums().get(position).getPhotos();
        for (Photo photo : photos) {
            photo.setChecked(false);
        }

        super.onDestroyView();
    }

    public void onBackClick(View view) {
        presenter.popFragment();
    }

    @Override
    public void setTitle(String url) {
        presenter.selectPhoto(url);
    }

    public void onNextClick(View view) {
        presenter.openCamera();
    }
}
