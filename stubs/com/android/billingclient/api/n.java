// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

import java.util.List;

/** Told the details of the products a query asked for. */
public interface n {
    void a(g billingResult, List<l> skuDetailsList);
}
