// Stand-in for the B4A billing library's BillingClientWrapper: no billing service, answers unpaid.
// Written from this app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;

/**
 * Connects fine, holds no purchase and offers no product: QuerySkuDetails gives an empty list and
 * LaunchBillingFlow answers not-success. Each asynchronous call returns a new sender object and
 * posts "<event>_<name>" with that sender on the BA it was given.
 * Test hooks (never called by app code): addPurchaseForTest(sku) adds an unacknowledged purchase
 * that QueryPurchases then returns; resetForTest() drops all.
 */
public class BillingClientWrapper {
    private static final java.util.List<Purchase> purchases = new ArrayList<>();
    private static int tokens;
    private String event = "billing";

    public static synchronized Purchase addPurchaseForTest(String sku) {
        Purchase p = new Purchase(sku, "test-token-" + (++tokens), false);
        purchases.add(p);
        return p;
    }

    public static synchronized void resetForTest() { purchases.clear(); }

    public void Initialize(BA ba, String eventName) { event = eventName.toLowerCase(); }

    public Object ConnectIfNeeded(BA ba) { return post(ba, "_connected", new BillingResultWrapper(0)); }

    public Object QueryPurchases(BA ba, String type) {
        List l = new List();
        l.Initialize();
        synchronized (BillingClientWrapper.class) {
            for (Purchase p : purchases) l.Add(p);
        }
        return post(ba, "_purchasesquerycompleted", new BillingResultWrapper(0), l);
    }

    public Object QuerySkuDetails(BA ba, String type, List skus) {
        List l = new List();
        l.Initialize();
        return post(ba, "_skuquerycompleted", new BillingResultWrapper(0), l);
    }

    /** No product can be bought here: 4 = item unavailable. */
    public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper sku) { return new BillingResultWrapper(4); }

    public Object AcknowledgePurchase(BA ba, String token, String payload) {
        boolean found = false;
        synchronized (BillingClientWrapper.class) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase p = purchases.get(i);
                if (p.getPurchaseToken().equals(token)) {
                    purchases.set(i, new Purchase(p.getSkus().get(0), token, true));
                    found = true;
                }
            }
        }
        return post(ba, "_acknowledgecompleted", new BillingResultWrapper(found ? 0 : 8));
    }

    public Object Consume(BA ba, String token, String payload) {
        boolean found;
        synchronized (BillingClientWrapper.class) {
            found = purchases.removeIf(p -> p.getPurchaseToken().equals(token));
        }
        return post(ba, "_consumecompleted", new BillingResultWrapper(found ? 0 : 8));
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

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() { return getObject().getSkus().get(0); }

        public int getPurchaseState() { return getObject().getPurchaseState(); }

        public boolean getIsAcknowledged() { return getObject().isAcknowledged(); }

        public String getPurchaseToken() { return getObject().getPurchaseToken(); }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {}
}
