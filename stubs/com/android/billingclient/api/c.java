// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
// It stands for a store where nothing has been paid: it connects, describes every product asked
// for and lists no purchase. Only a test's own call to addOwnedPurchase makes a product owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The billing client: connection, product and purchase queries, purchase flow, acknowledgement. */
public class c {
    private static final List<i> ownedPurchases = new ArrayList<>();

    private c() {
    }

    /** For tests: the store reports the product as bought (purchased, not yet acknowledged). */
    public static void addOwnedPurchase(String sku) {
        ownedPurchases.add(new i(1, sku, "token-" + sku));
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        /**
         * The listener is kept nowhere, so no purchase update ever arrives, unlike Play Billing,
         * which reports each flow's outcome to it.
         */
        public Builder a(k purchasesUpdatedListener) {
            return this;
        }

        /** Pending purchases are allowed; this store has none. */
        public Builder a() {
            return this;
        }

        public c b() {
            return new c();
        }
    }

    public void a(e stateListener) {
        stateListener.a(new g(0, ""));
    }

    public void a(m params, n listener) {
        List<l> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new l(sku));
        }
        listener.a(new g(0, ""), details);
    }

    public void a(String skuType, j listener) {
        listener.a(new g(0, ""), new ArrayList<>(ownedPurchases));
    }

    /** Response 7 when the product is already owned; otherwise the flow starts (0), unpaid. */
    public g a(Activity activity, f params) {
        for (i purchase : ownedPurchases) {
            if (purchase.e().contains(params.skuDetails.b())) {
                return new g(7, "Item already owned");
            }
        }
        return new g(0, "");
    }

    public void a(a params, b listener) {
        for (i purchase : ownedPurchases) {
            if (purchase.c().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                listener.a(new g(0, ""));
                return;
            }
        }
        listener.a(new g(8, "Item not owned"));
    }
}
