// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

import java.util.List;

/** Parameters of a product details query: the product ids and their type. */
public class m {
    final List<String> skus;
    final String type;

    private m(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        private List<String> skus;
        private String type;

        public a a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a a(String type) {
            this.type = type;
            return this;
        }

        public m a() {
            return new m(skus, type);
        }
    }
}
