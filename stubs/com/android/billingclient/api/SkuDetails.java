// Stand-in for Play Billing's SkuDetails: a product, its price and its subscription period.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final String subscriptionPeriod;

    SkuDetails(String sku, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
