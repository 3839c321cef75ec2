/*
 * Shows the gallery's albums as a two-column grid and hands user actions to the injected
 * GalleryNavigator. onAttach fills presenter from the GalleryActivity component, and onCreateView
 * binds the layout. onActivityCreated then either loads presenter.getAlbums() into the grid or
 * first asks the host activity for read-storage permission. Album taps reach presenter.openAlbum
 * through albumListener, and the back and next handlers call closeGallery and openCamera.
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
import co.renrara.morkva.ui.activity.GalleryActivity;

import java.util.ArrayList;

public class AlbumsFragment extends BaseFragment {

    /**
     * Set only by injection in onAttach, and only when the host is a GalleryActivity; otherwise it
     * stays null.
     */
    GalleryNavigator presenter;

    AlbumsBinding binding;

    public static AlbumsFragment newInstance() {

        Bundle args = new Bundle();
        AlbumsFragment fragment = new AlbumsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passed to each AlbumsAdapter built in showAlbums; selectAlbum forwards the tapped grid
     * position unchanged to presenter.openAlbum.
     */
    AlbumsFragmentCallbacks albumListener = new AlbumsFragment.AlbumsFragmentCallbacks() {
       @Override
       public void selectAlbum(int position) {
           presenter.openAlbum(position);
       }

       @Override
       public BaseActivity getHostActivity() {
           // Hands the adapter the fragment's getBaseActivity result.
           return getBaseActivity();
       }
   };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GalleryActivity) {
            ((GalleryActivity) context).getComponent().inject(this);
        }
    }

    public AlbumsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned root
        // view itself.
        ViewDataBinding rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_albums, container, false);

        ViewUtils3.prepareContainer(container);

        binding = (AlbumsBinding) rootBinding;
        binding.setAlbums(this);

        View rootView = binding.getRoot();
        ViewUtils3.processView(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GalleryActivity activity = (GalleryActivity) getActivity();
        if (activity != null) {
            // Without read permission the grid stays empty here; showAlbums is public and can fill
            // it later.
            if (activity.hasReadStoragePermission()) {
                showAlbums(presenter.getAlbums());
            } else {
                activity.requestReadStoragePermission();
            }
        }
    }

    /**
     * Builds a fresh adapter on each call, replacing any earlier one on albumsList, and lays it
     * out in two columns; binding must already be set by onCreateView.
     */
    public void showAlbums(ArrayList<Album> albums) {
        AlbumsAdapter adapter = new AlbumsAdapter(albums, albumListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.albumsList.setLayoutManager(layoutManager);
        binding.albumsList.setAdapter(adapter);
    }

    public void onBackClick(View view) {
        presenter.closeGallery();
    }

    public void onNextClick(View view) {
        presenter.openCamera();
    }

    public interface AlbumsFragmentCallbacks {
        void selectAlbum(int position);
        BaseActivity getHostActivity();
    }
}
