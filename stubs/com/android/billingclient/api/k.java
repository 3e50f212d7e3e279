// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

import java.util.List;

/** Told of purchases that change through a purchase flow. */
public interface k {
    void a(g billingResult, List<i> purchases);
}
