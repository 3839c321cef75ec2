/*
 * Hosts the feed pages in a child fragment slot, R.id.feed_container. newInstance stores the
 * PagerView, onAttach injects the FeedNavigator under a MainActivity, and onActivityCreated passes
 * both to feedNavigator.attachFeed. Both show methods act only when Preferences returns a
 * non-empty auth value, and both tag each fragment with its simple class name. showPreviewFragment
 * skips a fragment that is already visible under that tag, while showFragment always replaces the
 * current one and retries a commit that fails.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import timber.log.Timber;
import android.support.v4.app.FragmentManager;

@SuppressWarnings("ConstantConditions")
public class FragmentFeedContainer extends BaseFragment{

    /**
     * Held only in this field and not in the arguments bundle, so it is set only on instances
     * built through newInstance or setFeedPresenter.
     */
    PagerView pagerView;
	FeedNavigator feedNavigator;

	FeedBaseBinding feedBinding;

	public static FragmentFeedContainer newInstance(PagerView presenter) {
		Bundle bundle = new Bundle();
		FragmentFeedContainer fragment = new FragmentFeedContainer();
		fragment.setFeedPresenter(presenter);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof MainActivity){
			((MainActivity)context).getComponent().inject(this);
			Timber.d("inject");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Timber.d("onCreateView");
		ViewDataBinding binding = DataBindingUtil
				.inflate(
						inflater, R.layout.fragment_feed_container, container,
						false);
		ViewUtils3.prepareContainer(container);
		feedBinding = (FeedBaseBinding) binding;
		View view = feedBinding.getRoot();
		ViewUtils3.prepareView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Needs feedNavigator, which is injected only when the host is a MainActivity.
		feedNavigator.attachFeed(pagerView, this);
	}

	public void setFeedPresenter(PagerView pagerView) {
		this.pagerView = pagerView;
	}

    public void showPreviewFragment(Fragment fragment) {
		Timber.d("startFeedPreviewFragment %s", fragment.getClass().getSimpleName());
        if (!TextUtils.isEmpty(Preferences
                .getAuth())) {
            try {
				FragmentManager fragmentManager = getChildFragmentManager();
				// The lookup is by class name. A second instance of the same class finds the first
				// one's tag and is not committed while the first is visible; if the first is
				// hidden or absent, the replace goes ahead.
				Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
				if (fragmentByTag == null || !fragmentByTag.isVisible())
					fragmentManager
							.beginTransaction()
							.replace(R.id.feed_container, fragment, fragment.getClass().getSimpleName()).commit();
			} catch (IllegalStateException | IllegalArgumentException e) {
				// A failed commit is only logged here, with no retry, unlike in showFragment.
				e.printStackTrace();
			}
            hideKeyboard();
        }
    }

    public void showFragment(Fragment fragment) {
        if (!TextUtils.isEmpty(Preferences
                .getAuth())) {
            try {
				getChildFragmentManager()
						.beginTransaction()
						.replace(R.id.feed_container, fragment, fragment.getClass().getSimpleName()).commit();
			} catch (IllegalStateException | IllegalArgumentException e) {
				e.printStackTrace();
				// retry the transaction later, while this container is still added
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// isAdded stops the retries once this container leaves its activity; while
						// it stays added and commits keep failing, a new attempt is posted every
						// 300 ms.
						if (isAdded()) showFragment(fragment);
					}
				}, 300);
			}
            // Runs whether or not the commit succeeded, but only for users with auth.
            hideKeyboard();
        }
    }
}
