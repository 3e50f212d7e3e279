// Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here), under the names InterstitialManager calls.
package com.google.android.gms.ads;

/** Told of an ad's life: loaded, failed to load (with an error code), closed. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
