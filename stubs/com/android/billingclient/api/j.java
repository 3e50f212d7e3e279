// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

import java.util.List;

/** Told the purchases a query found. */
public interface j {
    void a(g billingResult, List<i> purchases);
}
