package unnamed;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.ui.activity.ErrorActivity;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.UtilsDB;
import timber.log.Timber;

import io.realm.Realm;

/**
 * Main-screen navigation. It shows a bottom sheet sized to the display height minus the status
 * bar, the banned screen at most once, login, intro and template screens. It also clears the
 * stored avatar of the user's own customer in a Realm transaction.
 */
public class HomeNavigator extends BaseNavigator {

	// UI callback
	private NavigationView homeCallback;

	private int selectedTab;

	private boolean bannedShown;

	public HomeNavigator(BaseActivity activity) {
		this.activity = activity;
		// Makes showBanned start the error activity at most once per navigator instance.
		bannedShown = false;
	}

	public void showLoading() {
		((MainActivity) activity).showLoading();
	}

	public void showBottomSheet(Integer closeOverlay) {
		// Example: a display height of 1920 with a 72-pixel status bar gives 1848.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight() - getStatusBarHeight();
		Timber.d("height = %s", height);
		activity.showFragment(NavigationFragment.newInstance(height, closeOverlay));
	}

	public void openMainMenu() {
		// The menu opens with a null closeOverlay.
		showBottomSheet(null);
	}

	public void clearAvatar() {
		final Customer customer = UtilsDB.getMyCustomer();

		// no need for transaction if no avatar
		if (customer.getAvatar() != null) {
			// Realm objects can only be changed inside a write transaction, so the setter runs in
			// one.
			UtilsDB.getNewInstance().executeTransaction(realm -> clearCustomerAvatar(customer, realm));
		}
	}

	private static void clearCustomerAvatar(Customer customer, Realm realm) {
		customer.setAvatar(null);
	}

	public void showBanned() {
		if (!bannedShown) {
			activity.startActivityAndFinish(ErrorActivity.createIntent(activity, Consts.Banned.USER));
			bannedShown = true;
		}
	}

	public void openIntro() {
		activity.showFragmentWithBackStack(FreestyleFragment.newInstance());
	}

	public void openTemplate(String type) {
        activity.showFragmentWithBackStack(FragmentQuestionTemplate.newInstanceWithTemplate(type));
	}

	public void openLogin() {
		activity.startActivityAndFinish(LoginActivity.newIntent(activity));
	}

	public int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform dimension "status_bar_height". An id of 0 means it was not found,
		// and 0 is then returned.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = activity.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void setHomeCallback(NavigationView homeCallback) {
		this.homeCallback = homeCallback;
	}

	public void setSelectedTab(int selectedTab) {
		this.selectedTab = selectedTab;
	}
}
