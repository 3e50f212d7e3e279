// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

/** Parameters of a purchase flow: the product to buy. */
public class f {
    final l skuDetails;

    private f(l skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private l skuDetails;

        public Builder a(l skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f a() {
            return new f(skuDetails);
        }
    }
}
