// Stand-in for the Play Billing library's SkuDetails (a product offered for sale); written from this
// app's callers. The billing stand-in offers no product, so none is ever made.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) { this.sku = sku; }

    public String getSku() { return sku; }
}
