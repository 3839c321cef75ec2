package unnamed;

/**
 * A billing listener that redraws its purchase views when the premium state changes.
 */
public interface BillingUpdateListener extends BillingListener {
    void updatePurchaseUi();

    @Override
    default void onPremiumChanged() {
        updatePurchaseUi();
    }
}
