// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

import java.util.ArrayList;

/** A purchase: its state (1 purchased), its product ids, its token and whether it is acknowledged. */
public class i {
    private final int purchaseState;
    private final ArrayList<String> skus = new ArrayList<>();
    private final String purchaseToken;
    boolean acknowledged;

    i(int purchaseState, String sku, String purchaseToken) {
        this.purchaseState = purchaseState;
        this.skus.add(sku);
        this.purchaseToken = purchaseToken;
    }

    public int a() {
        return purchaseState;
    }

    public String c() {
        return purchaseToken;
    }

    public ArrayList<String> e() {
        return skus;
    }

    public boolean f() {
        return acknowledged;
    }
}
