/*
 * Base activity that owns the billing objects for its subclasses. onCreate builds a
 * MainViewController and then a BillingHelper fed with that controller's listener. onResume
 * reconnects the helper when its state is 0, and onDestroy disposes of it. The activity keeps a
 * list of BillingListener objects that starts with itself, and popAllFragments tells each one that
 * premium status changed. A billing error with code 402 shows BillingDialog and sets
 * billingDialogShown, which onPremiumChanged clears once isPremium() is true.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import co.renrara.morkva.ui.dialogs.BillingDialog;

import java.util.ArrayList;

public abstract class BaseBillingActivity extends BaseActivity implements BillingListener {

	private BillingHelper settings;
	private MainViewController billingConfig;
	private ArrayList<BillingListener> listeners = new ArrayList<>();
	public boolean billingDialogShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity registers itself first, so its own onPremiumChanged runs whenever
		// popAllFragments notifies the list.
		listeners.add(this);
		billingConfig = new MainViewController(this);
		// The helper takes the controller's listener, so billingConfig must be created before this
		// line.
		settings = new BillingHelper(this, billingConfig.getBillingListener());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// connect() is called only when getState() returns 0; any other state leaves the helper as
		// it is.
		if (settings != null && settings.getState() == 0) {
			settings.connect();
		}
	}

	public BillingHelper getTag() {
		return settings;
	}

	public boolean isPremium() {
		return billingConfig.isPremium();
	}

	public String setupErrorAnimations() {
		return billingConfig.getPaymentDate();
	}

	public String getAppContext() {
		return billingConfig.getPeriod();
	}

	public String getNavigator() {
		return billingConfig.getPeriodName();
	}

	public void addListener(BillingListener billing) {
		listeners.add(billing);
	}

	public void removeListener(BillingListener billingListener) {
		listeners.remove(billingListener);
	}

	protected void onBillingError(int responseCode) {
		// Only code 402 shows the dialog. The flag it sets is read by
		// FeedNavigator.setMenuPosition, which shows the dialog again at menu position 1.
		if (responseCode == 402) {
			BillingDialog.show(this);
			billingDialogShown = true;
		}
	}

	@Override
	public void onDestroy() {
		Log.d("BaseGamePlayActivity", "Destroying helper.");
		if (settings != null) {
			settings.dispose();
		}

		super.onDestroy();
	}

	public void popAllFragments() {
		setLoading(false);

		for (BillingListener listener : listeners) {
			listener.onPremiumChanged();
		}
	}

	void onCleanup() {
	}

	public void hideKeyboard() {
		// Starts the purchase flow for product "premium_month" with type "subs".
		settings.initiatePurchaseFlow("premium_month", "subs");
    }

	@Override
	public void onPremiumChanged() {
		// The flag is cleared only when the controller reports premium, so a failed or cancelled
		// purchase leaves it set.
		if (this.isPremium()) {
			billingDialogShown = false;
		}
	}

	private void setLoading(boolean loading) {
	}
}
