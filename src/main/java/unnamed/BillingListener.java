package unnamed;

/**
 * Told by BaseBillingActivity when the premium state may have changed.
 */
public interface BillingListener {
    void onPremiumChanged();
}
