// Stand-in for the Play Billing library's Purchase (one purchased product); written from this app's
// callers. The billing stand-in holds none: it is the type main's purchase subs cast to.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    private final String sku, token;
    private final boolean acknowledged;

    public Purchase(String sku, String token, boolean acknowledged) {
        this.sku = sku;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    public ArrayList<String> getSkus() { return new ArrayList<>(Collections.singletonList(sku)); }

    public String getPurchaseToken() { return token; }

    /** 1 = purchased. */
    public int getPurchaseState() { return 1; }

    public boolean isAcknowledged() { return acknowledged; }
}
