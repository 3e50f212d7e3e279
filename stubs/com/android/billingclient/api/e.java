// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

/** Told when the connection is set up, with its result, or lost. */
public interface e {
    void a(g billingResult);

    void a();
}
