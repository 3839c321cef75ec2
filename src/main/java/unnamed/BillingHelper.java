/*
 * Wraps a Play Billing client for one subscription. connect() opens the connection. When setup
 * succeeds, loadSkuDetails() fetches the subscription's details and keeps them in skuDetails. It
 * then reads the owned subscriptions, which go through onPurchasesUpdated just like the results of
 * a purchase flow. onPurchasesUpdated matches each purchase's sku against the kept details, so
 * what it reports depends on the details having loaded first. state tracks the connection for
 * callers of getState().
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects to Play Billing for the "premium_month" subscription and reports its details and the
 * owned subscriptions to the callback. State 0 is disconnected, 1 connecting, 2 connected.
 */
public class BillingHelper implements PurchasesUpdatedListener {

    public interface BillingCallback {
        void onPurchasesEmpty();

        void onPurchasesUpdated(List<SkuDetails> purchases);

        void onPurchaseHistoryLoaded(List<SkuDetails> historyItems);
    }

    private final Activity activity;
    private final BillingCallback callback;
    private final BillingClient billingClient;
    private List<SkuDetails> skuDetails = new ArrayList<>();
    private int state = 0;

    public BillingHelper(Activity activity, BillingCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // This object is registered as the listener, so purchases made through
        // initiatePurchaseFlow also arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
    }

    public int getState() {
        return state;
    }

    public void connect() {
        // Set before startConnection, so getState() reads 1 until setup finishes or fails.
        state = 1;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode != BillingClient.BillingResponse.OK) {
                    state = 0;
                    return;
                }
                state = 2;
                loadSkuDetails();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing in this class reconnects; connect() has to be called again.
                state = 0;
            }
        });
    }

    /** The subscription's details come first, so owned purchases can be shown with them. */
    private void loadSkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList("premium_month"))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, (responseCode, details) -> {
            if (responseCode == BillingClient.BillingResponse.OK && details != null) {
                skuDetails = details;
                // If the query fails, skuDetails keeps its previous value (empty at first) and
                // this callback is skipped, but owned purchases are still read below.
                callback.onPurchaseHistoryLoaded(details);
            }
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            onPurchasesUpdated(result.getResponseCode(), result.getPurchasesList());
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode != BillingClient.BillingResponse.OK || purchases == null || purchases.isEmpty()) {
            callback.onPurchasesEmpty();
            return;
        }
        List<SkuDetails> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Owned purchases whose sku has no loaded details are dropped. If none match, the
            // callback gets an empty list rather than onPurchasesEmpty. Two purchases of the same
            // sku add its details twice.
            for (SkuDetails details : skuDetails) {
                if (details.getSku().equals(purchase.getSku())) {
                    owned.add(details);
                }
            }
        }
        callback.onPurchasesUpdated(owned);
    }

    public void initiatePurchaseFlow(String skuId, String billingType) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).build();
        billingClient.launchBillingFlow(activity, params);
    }

    public void dispose() {
        billingClient.endConnection();
        state = 0;
    }
}
