// Stand-in for the Mobile Ads SDK (an ad service, not rebuilt here), under the names InterstitialManager calls.
package com.google.android.gms.ads;

/** An ad request. */
public class c_2 {
    private c_2() {
    }

    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
