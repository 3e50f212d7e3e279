// Stand-in for the Play Billing library (not served here), under the names BillingManager calls.
package com.android.billingclient.api;

/** Result of a billing call: a response code (0 OK, 7 item already owned) and a debug message. */
public class g {
    private final int responseCode;
    private final String debugMessage;

    g(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int a() {
        return responseCode;
    }

    public String c() {
        return debugMessage;
    }
}
