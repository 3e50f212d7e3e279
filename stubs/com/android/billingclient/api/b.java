// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

/** Told the result of an acknowledgement. */
public interface b {
    void a(g billingResult);
}
