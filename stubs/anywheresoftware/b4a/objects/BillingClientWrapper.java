// Stand-in for the B4A billing library's BillingClientWrapper: no billing service, answers unpaid.
// Written from this app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

/**
 * Connects fine, holds no purchase and offers no product: QuerySkuDetails gives an empty list and
 * LaunchBillingFlow answers not-success. Each asynchronous call returns a new sender object and
 * posts "<event>_<name>" with that sender on the BA it was given.
 */
public class BillingClientWrapper {
    private String event = "billing";

    public void Initialize(BA ba, String eventName) { event = eventName.toLowerCase(); }

    public Object ConnectIfNeeded(BA ba) { return post(ba, "_connected", new BillingResultWrapper(0)); }

    public Object QueryPurchases(BA ba, String type) {
        List l = new List();
        l.Initialize();
        return post(ba, "_purchasesquerycompleted", new BillingResultWrapper(0), l);
    }

    public Object QuerySkuDetails(BA ba, String type, List skus) {
        List l = new List();
        l.Initialize();
        return post(ba, "_skuquerycompleted", new BillingResultWrapper(0), l);
    }

    /** No product can be bought here: 4 = item unavailable. */
    public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper sku) { return new BillingResultWrapper(4); }

    /** Nothing was bought here, so there is nothing to acknowledge or consume: 8 = item not owned. */
    public Object AcknowledgePurchase(BA ba, String token, String payload) {
        return post(ba, "_acknowledgecompleted", new BillingResultWrapper(8));
    }

    public Object Consume(BA ba, String token, String payload) {
        return post(ba, "_consumecompleted", new BillingResultWrapper(8));
    }

    private Object post(BA ba, String name, Object... params) {
        Object sender = new Object();
        BA.handler.post(() -> ba.raiseEvent(sender, event + name, params));
        return sender;
    }

    /** Response code 0 = OK; 4 = item unavailable; 8 = item not owned. */
    public static class BillingResultWrapper {
        private final int code;

        BillingResultWrapper(int code) { this.code = code; }

        public boolean getIsSuccess() { return code == 0; }
    }

    /** Holds no purchase (none can be made here), so it answers as nothing bought: 0 = unspecified state. */
    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() { return ""; }

        public int getPurchaseState() { return 0; }

        public boolean getIsAcknowledged() { return false; }

        public String getPurchaseToken() { return ""; }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {}
}
