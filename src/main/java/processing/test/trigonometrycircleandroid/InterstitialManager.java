/*
 * Loads and shows interstitial ads while limiting how often they appear and how often failed loads
 * are retried. The constructor registers with BillingManager so that a removal notification sets
 * the static adRemoved flag, which stops both loading and showing. Loads start at construction,
 * again after each ad closes, and on retry. showAd displays a loaded ad at most once per 270 s, or
 * requests a reload when none is loaded.
 */
package processing.test.trigonometrycircleandroid;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {
    /**
     * Separate from BillingManager.adRemoved and set only by removeAdsListener, so this manager
     * must exist before notifyAdRemoved runs for the flag to become true.
     */
    private static boolean adRemoved;
    private static InterstitialManager instance;

    /**
     * Both timestamps start at construction time, so the first show waits 270 s and the first
     * retry waits 120 s from then.
     */
    private long lastShownTime = System.currentTimeMillis();
    private long lastLoadTime = System.currentTimeMillis();

    private final int retryIntervalSec = 120;
    private final int showIntervalSec = 270;

    private boolean firstShow = true;

    private final InterstitialAd interstitialAd;
    private final BillingManager.AdRemovalListener removeAdsListener = new BillingManager.AdRemovalListener() {
        @Override
        public void onAdvertIsRemoved() {
            adRemoved = true;
        }
    };

    /**
     * Maps load error codes 0 to 3 to text; any other code gives an empty string, used only in the
     * log line.
     */
    private String getErrorMessage(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case 0:
                errorMessage = "Internal error";
                break;
            case 1:
                errorMessage = "Invalid request";
                break;
            case 2:
                errorMessage = "Network Error";
                break;
            case 3:
                errorMessage = "No fill";
                break;
        }
        return errorMessage;
    }

    private InterstitialManager(Context context) {
        BillingManager.addListener(removeAdsListener);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("ADV", String.format("onAdFailedToLoad (%s)", getErrorMessage(errorCode)));
                long currentTime = System.currentTimeMillis();

                // Retries a failed load only when at least 120 s (120 000 ms) have passed since
                // lastLoadTime, and records the time so the retry's own failure waits again.
                if (currentTime > lastLoadTime + retryIntervalSec * 1000L) {
                    lastLoadTime = currentTime;
                    loadAd();
                }
            }

            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as one is closed, so the next showAd can find one
                // loaded.
                loadAd();
            }
        });

        loadAd();
    }

    /**
     * Only the first call's context builds the ad; later arguments are ignored.
     */
    public static InterstitialManager getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialManager(context);
        }

        return instance;
    }

    private void loadAd() {
        if (!adRemoved) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            interstitialAd.loadAd(adRequestBuilder.build());
            Log.d("ADV", "Loading interstitial...");
        }
    }

    public void showAd() {

        if (!adRemoved) {
            if (interstitialAd.isLoaded()) {
                long currentTime = System.currentTimeMillis();

                // Shows only when more than 270 s (270 000 ms) have passed since lastShownTime,
                // then restarts that wait from now.
                if (currentTime > lastShownTime + showIntervalSec * 1000L
                        || (firstShow && currentTime > lastShownTime + showIntervalSec * 1000L)) {
                    interstitialAd.show();
                    lastShownTime = currentTime;

                    firstShow = false;
                }
            } else {
                long currentTime = System.currentTimeMillis();

                // With no ad loaded, a new load is requested at most once per 120 s, sharing
                // lastLoadTime with the failure retry in the listener.
                if (currentTime > lastLoadTime + retryIntervalSec * 1000L) {
                    loadAd();
                    lastLoadTime = currentTime;
                }
            }
        }
    }
}
