/*
 * Leaves the current activity for login or main. logout first sets the stored auth value to an
 * empty string, then starts LoginActivity and finishes the current activity.
 */
package unnamed;

import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;

public class LogoutNavigator extends BaseNavigator {

	public LogoutNavigator(BaseActivity activity) {
		super(activity);
	}

	public void logout() {
		Preferences.setAuth("");
		activity.startActivityAndFinish(LoginActivity.newIntent(activity));
	}

	public void openMain() {
		activity.startActivityAndFinish(MainActivity.createIntent(activity));
	}
}
