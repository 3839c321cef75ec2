/*
 * Tracks a billing activity's premium-subscription state and reacts to billing callbacks through
 * its inner listener. On a purchase update the listener recomputes the premium flag and price,
 * saves the flag remotely and in preferences, then pops all fragments. History results refresh
 * price and period name only. The date and period-name helpers build display text from the
 * activity's string resources.
 */
package unnamed;

import android.util.Log;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.Preferences;

import com.android.billingclient.api.SkuDetails;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MainViewController {
    /**
     * Created once per controller; as an inner class it writes the controller's fields, which the
     * getters later read.
     */
    private final BillingListener billingListener = new BillingListener();
    private BaseBillingActivity view;
    private boolean premium;
    private String paymentDate;
    private String period;
    private String periodName;

    public MainViewController(BaseBillingActivity view) {
        this.view = view;
    }

    public BillingListener getBillingListener() {
        return billingListener;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    /**
     * Produces the next payment date, one calendar month after purchaseTime.
     */
    public void updatePaymentDate(long purchaseTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(purchaseTime);
        // Calendar months run 0 to 11, so only month 11 needs the wrap to month 0 of the following
        // year.
        if(cal.get(Calendar.MONTH) < 11) {
            cal.set(Calendar.MONTH,cal.get(Calendar.MONTH) + 1);
        } else {
            int nextYear = cal.get(Calendar.YEAR) + 1;
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.YEAR, nextYear);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("dd. MM. yyyy");
        String strDate = formatter.format(cal.getTime());
        paymentDate = String.format("%s %s", ViewUtils3.getString(view, R.string.payment_date_prefix), strDate);
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Callers pass the SKU's price string here, not a duration.
     */
    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodName() {
        return periodName;
    }

    /**
     * Any other value leaves periodName as it was, possibly null.
     */
    public void updatePeriodName(String period) {
        // Only the one-month period is mapped to a display name
        if(period.equals("P1M")) {
            periodName = ViewUtils3.getString(view, R.string.billing_dialog_1_month);
        }
    }

    class BillingListener implements BillingHelper.BillingCallback {
        private BillingListener() {}

        @Override
        public void onPurchasesEmpty() {
            view.onCleanup();
        }

        @Override
        public void onPurchasesUpdated(List<SkuDetails> purchases) {
            // Reset first, so an empty list or one without "premium_month" saves false.
            premium = false;

            for (SkuDetails purchase : purchases) {
                switch (purchase.getSku()) {
                    case "premium_month":
                        setPeriod(purchase.getPrice());

                        Log.d("MainViewController", "You are Premium! Congratulations!!!");
                        premium = true;
                        break;
                }
            }

            view.getRestApiClient().savePremiumStatus(premium)
                    .subscribe(new CustomerSubscriber<>());
            Preferences.setPremiumStatus(premium);
            view.popAllFragments();
        }

        @Override
        public void onPurchaseHistoryLoaded(List<SkuDetails> historyItems) {
            // Leaves the premium flag untouched; if several items match, the last one's price and
            // period win.
            for(SkuDetails purchase: historyItems) {
                if(purchase.getSku().equals("premium_month")) {
                    setPeriod(purchase.getPrice());
                    updatePeriodName(purchase.getSubscriptionPeriod());
                }
            }
            view.popAllFragments();
        }
    }
}
