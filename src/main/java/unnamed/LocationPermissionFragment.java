/*
 * Shows the location-permission screen; tapping its button asks the injected FeedNavigator to
 * refresh the screen. The FeedNavigator arrives through the MainActivity component in onAttach,
 * and the binding gets this fragment as its view model.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.MainActivity;

public class LocationPermissionFragment extends BaseFragment {

    /**
     * Set only in onAttach, and only when the host is a MainActivity.
     */
    FeedNavigator presenter;

    BubbleMessageBinding binding;

    public static LocationPermissionFragment newInstance() {

        Bundle args = new Bundle();
        LocationPermissionFragment fragment = new LocationPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_permission,
                container, false);

        ViewUtils3.prepareContainer(container);
        binding = (BubbleMessageBinding) rootBinding;
        binding.setViewModel(this);

        View rootView = binding.getRoot();
        ViewUtils3.processView(rootView);
        return rootView;
    }

    public void onPermissionClick(View view) {
        // Requests no permission itself; the tap only calls presenter.refreshScreen.
        presenter.refreshScreen();
    }
}
