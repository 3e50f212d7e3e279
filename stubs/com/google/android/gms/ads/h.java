// Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here), under the names InterstitialManager calls.
// It serves no ad: a request with an ad unit id loads at once, and showing closes at once.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad: load, loaded state, show, close. */
public class h {
    private String adUnitId;
    private a_2 listener = new a_2() {
    };
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Error code 1 (invalid request) without an ad unit id. */
    public void a(c_2 request) {
        if (adUnitId == null) {
            listener.a(1);
            return;
        }
        loaded = true;
        listener.a();
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.c();
    }
}
