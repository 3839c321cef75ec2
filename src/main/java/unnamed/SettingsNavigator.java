/*
 * Starts SettingsActivity, shows or hides the activity's loadLayout, and forwards pauseMenu to a
 * ConversationView. pauseMenu needs setMenuCallback to have been called first.
 */
package unnamed;

import co.renrara.morkva.ui.activity.SettingsActivity;

public class SettingsNavigator extends BaseNavigator {

	ConversationView menuCallback;

	public SettingsNavigator(BaseActivity activity) {
		this.activity = activity;
	}

	public void openSettings() {
		SettingsActivity.start(activity);
	}

	public void pauseMenu() {
		menuCallback.startLoading();
	}

	/** Covers the screen with the activity's load layout. */
	public void showLoading() {
		activity.loadLayout.setVisibility(android.view.View.VISIBLE);
	}

	public void hideLoading() {
		// GONE removes the layout from layout passes as well as hiding it.
		activity.loadLayout.setVisibility(android.view.View.GONE);
	}

	public void setMenuCallback(ConversationView menuCallback) {
		this.menuCallback = menuCallback;
	}
}
