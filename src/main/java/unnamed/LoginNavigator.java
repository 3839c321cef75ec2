/*
 * Login-flow screen routing built on PostLoginNavigator. It shows the loading fragment, the
 * missing age, gender and email screens, and the banned error activity. Only the missing-gender
 * screen goes on the back stack; the other fragments replace the current one.
 */
package unnamed;

import co.renrara.morkva.ui.activity.ErrorActivity;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.fragment.FragmentLoading;
import co.renrara.morkva.ui.fragment.login.FragmentMissingGender;
import co.renrara.morkva.utils.Consts;
import timber.log.Timber;

public class LoginNavigator extends PostLoginNavigator {

	public LoginNavigator(BaseActivity activity) {
		super(activity);
	}

	public void resetLogin() {
		// Acts only in LoginActivity.
		if (activity instanceof LoginActivity) {
			((LoginActivity) activity).startLoading();
		}
	}

	public void showBannedScreen() {
		// Starts ErrorActivity with the banned-user code and finishes the current activity.
		activity.startActivityAndFinish(ErrorActivity.createIntent(activity, Consts.Banned.USER));
	}

	@Override
	public void showLoadingFragment() {
		activity.showFragment(FragmentLoading.newInstance());
	}

	public void showMissingAge() {
		Timber.d("missing age");
		activity.showFragment(MissingAgeFragment.newInstance());
	}

	public void showMissingGender() {
		activity.showFragmentWithBackStack(FragmentMissingGender.newInstance());
	}

	public void showTermsScreen() {
		activity.showFragment(MissingEmailFragment.newInstance());
	}

	public void noop() {

	}
}
