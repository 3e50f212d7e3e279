// Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here), under the names InterstitialManager calls.
package com.google.android.gms.ads;

/** Told of an ad's life: loaded, failed to load (with an error code), closed. */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
