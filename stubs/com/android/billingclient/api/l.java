// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

/** Details of one product: its id. */
public class l {
    private final String sku;

    l(String sku) {
        this.sku = sku;
    }

    public String b() {
        return sku;
    }
}
