// Stand-in for the Play Billing library's SkuDetails: only the type that main casts to. The billing
// stand-in offers no product, so none is ever made.
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {}
}
