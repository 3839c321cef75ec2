/*
 * Routes the main feed between loading, location-permission and preview screens inside a
 * FragmentFeedContainer, and holds feed UI state: loading, previewing, menu position and the
 * current video helper. attachFeed must run first, because the screen methods do nothing while the
 * container is null. Opening a nearby chat or profile stops any playing video, clears the
 * customer's nearby flag in the local store and passes routing to MainActivity. popAllFragments
 * pops each back-stack entry and tells the feed callback it is ready 400 ms later.
 */
package unnamed;

import android.os.Handler;

import co.renrara.morkva.App;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.dialogs.BillingDialog;
import co.renrara.morkva.ui.fragment.FragmentLoading;
import co.renrara.morkva.ui.fragment.feed.FragmentFeedCardContainer;
import co.renrara.morkva.utils.UtilsDB;
import timber.log.Timber;

public class FeedNavigator extends BaseNavigator {

	// UI callback
	PagerView feedCallback;
	SwipeCardView feedPreview;
    FragmentFeedContainer fragmentContainer;
    ConversationView menuCallback;

	// ui state variables
	public VideoPlayerHelper videoPlayingHelper;

	private FragmentFeedCardContainer feedContainer;
	/**
	 * Starts true. showLoadingScreen sets it, and showFeedPreview clears it once the preview is
	 * shown.
	 */
	private boolean loading = true;
	private boolean previewing;
	private boolean refreshNeeded;
	/**
	 * Starts at 1. isFirstMenuPosition and the billing check in setMenuPosition compare against 1.
	 */
	private int menuPosition = 1;

	public FeedNavigator(BaseActivity activity) {
		this.activity = activity;
		refreshNeeded = false;
	}

	public void attachFeed(PagerView cb, FragmentFeedContainer container) {
		this.feedCallback = cb;
		this.fragmentContainer = container;
		this.refreshNeeded = false;
		// The feed screen is chosen at once from the current data.
		updateFeed();
	}

	public void showFeedPreview() {
		// The loader dialog is dismissed before anything else. Each call creates a new card
		// container, but with no fragment container nothing is shown and the flags stay unchanged.
		dismissDialog();
		feedContainer = FragmentFeedCardContainer.newInstance();

		if (fragmentContainer != null) {
			Timber.d("feedContainer.startFeedPreviewFragment");
            fragmentContainer.showPreviewFragment(feedContainer);
			loading = false;
			previewing = false;
		}
	}

	public void openNearbyChat(String customerId, boolean mutual) {
		if (videoPlayingHelper != null) {
			videoPlayingHelper.stop();
		}
        // The nearby flag is cleared before routing, and MainActivity receives 0 as the second
        // argument.
        UtilsDB.setCustomerNearbyFalse(customerId);
		((MainActivity) activity).onNotificationRoute(customerId, 0);
	}

	public void openNearbyProfile(String customerId, int feedPreviewsShown) {
		if (videoPlayingHelper != null) {
			videoPlayingHelper.stop();
		}

        UtilsDB.setCustomerNearbyFalse(customerId);
		((MainActivity) activity).onNotificationRouteFallback(customerId, feedPreviewsShown);
	}

	public void showLoadingScreen() {
		if (fragmentContainer != null) {
			loading = true;
			FragmentLoading loadingFragment = FragmentLoading.newInstance();
			fragmentContainer.showFragment(loadingFragment);
		}
	}

	public void updateFeed() {
        // An empty nearby list shows the loading screen whatever the permission state. Otherwise,
        // having location permission shows the preview and lacking it shows the permission
        // fragment.
        if (UtilsDB.getNearbyCustomers().isEmpty()) {
			showLoadingScreen();
		} else if (BaseActivity.hasLocationPermissions(activity)) {
			showFeedPreview();
		} else {
			showFeedCards();
		}
	}

	public void showFeedCards() {
		if (fragmentContainer != null) {
			try {
				// An IllegalStateException from showing the fragment is swallowed, and the current
				// screen stays.
				fragmentContainer.showFragment(LocationPermissionFragment.newInstance());
			} catch (IllegalStateException ignored) {

			}
		}
	}

	public void refreshScreen() {
		((MainActivity) activity).refreshConnection();
	}

	/** At start: what a tapped notification asks for, then the location for the feed. */
	public void openNotifications() {
		((MainActivity) activity).refreshScreen();
		// This calls MainActivity.refreshConnection through the method above, after
		// MainActivity.refreshScreen has already run.
		refreshScreen();
	}

	public void ensureLocationPermission() {
		activity.ensureLocationPermission();
	}

	public void setMenuCallback(ConversationView menuCallback) {
		this.menuCallback = menuCallback;
	}

	public void onPause() {
		Timber.d("pause");

		((App) activity.getApplicationContext()).setActive(false);

		if (videoPlayingHelper != null) {
			videoPlayingHelper.stop();
		}
	}

	public void setVideoPlayingHelper(VideoPlayerHelper player) {
		// The old helper is stopped and its surface released before its reference is replaced.
		if (this.videoPlayingHelper != null) {
            this.videoPlayingHelper.stop();
            this.videoPlayingHelper.releaseSurface();
        }

		this.videoPlayingHelper = player;
	}

	public SwipeCardView getFeedPreview() {
		return feedPreview;
	}

	public void setFeedPreview(SwipeCardView previewFragment) {
		this.feedPreview = previewFragment;
	}

	public void openProfile(String id) {
		activity.showFragmentWithBackStack(SimpleFragment.newInstance(id));
	}

	public boolean isVideoPlaying() {
		return videoPlayingHelper != null && videoPlayingHelper.isPlaying();
	}

	public void showPreviewFragment() {
        // Requires setFeedPreview to have been called; otherwise feedPreview is null.
        feedPreview.hideCard();
    }

	public void hidePreviewFragment() {
		feedPreview.showCardLoader();
    }

	public void setMenuPosition(int position) {
		this.menuPosition = position;

		// The cast requires a BaseBillingActivity. The dialog reopens only when onBillingError has
		// set the flag and the position is 1.
		if (position == 1 && ((BaseBillingActivity) activity).billingDialogShown) {
			showBillingDialog();
		}
	}

	public void showBillingDialog() {
		BillingDialog.show((BaseBillingActivity) activity);
	}

	public boolean isPreviewing() {
		return previewing;
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isRefreshNeeded() {
		return refreshNeeded;
	}

	public boolean isFirstMenuPosition() {
		Timber.d("menuPosition = %s", menuPosition);
		return menuPosition == 1;
	}

	private void notifyFeedReady() {
		if (feedCallback != null) {
            feedCallback.onReady();
        }
	}

	@Override
	public void popFragment() {
		// While previewing, going back shows the preview again instead of popping the activity's
		// back stack.
		if (previewing) {
			showFeedPreview();
		} else {
			super.popFragment();
		}
	}

	public void popAllFragments() {
		// The count is read once, and popFragment runs that many times. While previewing, each
		// iteration shows the preview instead of popping.
		int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
		Timber.d("backStackCount = %s", backStackCount);

		for (int i = 0; i < backStackCount; i++) {
			popFragment();
		}

		// new Handler() posts to the current thread's Looper, so this must be called on a thread
		// that has one.
		new Handler().postDelayed(this::notifyFeedReady, 400);
	}

}
