// Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here), under the names InterstitialManager calls.
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
