// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

import java.util.List;

/** Parameters of a product details query: the product ids (every product here is in-app). */
public class m {
    final List<String> skus;

    private m(List<String> skus) {
        this.skus = skus;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        private List<String> skus;

        public a a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /**
         * The type is ignored here, unlike Play Billing.
         */
        public a a(String type) {
            return this;
        }

        public m a() {
            return new m(skus);
        }
    }
}
