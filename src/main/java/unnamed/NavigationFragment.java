/*
 * Builds a frame as tall as the "height" argument and adds a clickable events item to it. On first
 * creation only, it places a MainPagerFragment in navigation_container with the stored tab. router
 * is injected from MainActivity's component on attach and receives this fragment as its home
 * callback once the activity exists.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.fragment.events.FragmentEvents;

/**
 * The home screen: a frame of the given height that holds the tab pager. The tab to open comes
 * from closeOverlay; null opens the feed.
 */
public class NavigationFragment extends BaseFragment implements NavigationView {

    HomeNavigator router;

    public static NavigationFragment newInstance(int height, Integer closeOverlay) {
        Bundle bundle = new Bundle();
        bundle.putInt("height", height);
        // With no tab stored, the lookup in onActivityCreated falls back to 1, the feed.
        if (closeOverlay != null) {
            bundle.putInt("tab", closeOverlay);
        }
        NavigationFragment fragment = new NavigationFragment();
        fragment.setArguments(bundle);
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
        FrameBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation, container, false);
        View view = binding.getRoot();
        // The width always fills the parent and only the height comes from the arguments:
        // newInstance(800, null) gives a frame 800 pixels tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getArguments().getInt("height")));
        // The navigation's event item opens the events screen over the home screen.
        DataBindingUtil.inflate(inflater, R.layout.item_navigation_event, (ViewGroup) view, true).getRoot()
                .setOnClickListener(v -> getBaseActivity().showFragmentWithBackStack(new FragmentEvents()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        router.setHomeCallback(this);
        // Skipped after a restore, because the child fragment manager re-creates the saved pager
        // itself, and replacing it would discard that restored instance.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.navigation_container, MainPagerFragment.newInstance(getArguments().getInt("tab", 1)))
                    .commit();
        }
    }
}
