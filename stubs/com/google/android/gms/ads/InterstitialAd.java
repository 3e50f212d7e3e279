// Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here), under the names InterstitialManager calls.
// It serves no ad: a request with an ad unit id loads at once, and showing closes at once.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad: load, loaded state, show, close. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Error code 1 (invalid request) without an ad unit id. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            listener.onAdFailedToLoad(1);
            return;
        }
        // onAdLoaded runs before loadAd returns; the SDK calls it later.
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdClosed();
    }
}
