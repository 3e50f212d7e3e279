/*
 * Checks the ad-removal purchase flow and the interstitial timing by launching MainActivity under
 * Robolectric, choosing drawer items through TestApp and moving the main looper's clock forward.
 * Results are read two ways: the InterstitialManager singleton's private lastShownTime field, read
 * by reflection, and counts of log lines under the ADV and BILLING tags captured by ShadowLog.
 * Each test first clears the static singletons with TestApp.resetServices, so state left by an
 * earlier test cannot leak in.
 */
package processing.test.trigonometrycircleandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.c;
import com.android.billingclient.api.i;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;

/** The ad-removal purchase and the interstitials; the app's clock is Robolectric's here. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "processing.test.trigonometrycircleandroid")
public class AdsTest {
    @Before
    public void setUp() {
        TestApp.resetServices();
    }

    private static long lastShown() {
        // The static instance field is read with a null owner, then that instance's lastShownTime;
        // tests compare this value before and after a resume to tell whether an ad was shown.
        Object manager = TestApp.get(InterstitialManager.class, null, "instance");
        return (long) TestApp.get(InterstitialManager.class, manager, "lastShownTime");
    }

    private static long loads() {
        // ShadowLog keeps every line logged during the test, so tests compare a count taken before
        // an action with one taken after it.
        return ShadowLog.getLogsForTag("ADV").stream().filter(log -> log.msg.startsWith("Loading")).count();
    }

    /**
     * Moving the clock first and then pausing and resuming puts the elapsed time between the two
     * lifecycle points; the last idle(0) runs whatever the resume posted.
     */
    private static void resumeAfter(ActivityController<MainActivity> controller, long millis) {
        TestApp.idle(millis);
        controller.pause().resume();
        TestApp.idle(0);
    }

    @Test
    public void removeAdsPurchaseStartsAndStaysUnpaid() {
        MainActivity activity = TestApp.launch().get();
        TestApp.choose(activity, R.id.remove_adv);
        // Response code 0 in the log shows the purchase call went out, yet the item stays visible
        // and adRemoved stays false, so starting a purchase alone removes nothing.
        assertTrue(ShadowLog.getLogsForTag("BILLING").stream()
                .anyMatch(log -> log.msg.equals("purchaseRemovingAdv response code = 0")));
        assertTrue(TestApp.drawerItem(activity, R.id.remove_adv).isVisible());
        assertFalse(BillingManager.adRemoved);
    }

    @Test
    public void ownedPurchaseHidesTheItemAndNoMoreAdsLoad() {
        ActivityController<MainActivity> controller = TestApp.launch();
        MainActivity activity = controller.get();
        c.addOwnedPurchase("remove_adv");
        TestApp.choose(activity, R.id.remove_adv);
        assertFalse(TestApp.drawerItem(activity, R.id.remove_adv).isVisible());

        long shown = lastShown();
        long loads = loads();
        // 300,000 ms is past the show interval, which interstitialWaitsForTheShowInterval places
        // between 260,000 and 271,000 ms. An unchanged lastShown and load count here therefore
        // come from the removal and not from the clock.
        resumeAfter(controller, 300_000);
        assertEquals(shown, lastShown());
        assertEquals(loads, loads());
    }

    @Test
    public void onlyACompletedPurchaseOfTheProductRemovesAdsAtLaunch() {
        // A purchase under another product id must leave the item visible; the services are reset
        // before the second launch so that launch sees only remove_adv.
        c.addOwnedPurchase("another_product");
        MainActivity activity = TestApp.launch().get();
        assertTrue(TestApp.drawerItem(activity, R.id.remove_adv).isVisible());

        TestApp.resetServices();
        c.addOwnedPurchase("remove_adv");
        activity = TestApp.launch().get();
        assertFalse(TestApp.drawerItem(activity, R.id.remove_adv).isVisible());
        assertTrue(((List<i>) TestApp.get(c.class, null, "ownedPurchases")).get(0).f());
    }

    @Test
    public void interstitialWaitsForTheShowInterval() {
        ActivityController<MainActivity> controller = TestApp.launch();
        long started = lastShown();
        // At 260,000 ms after launch the interval has not passed, so lastShown keeps its launch
        // value; 11,000 ms more (271,000 in all) passes it and an ad is shown.
        resumeAfter(controller, 260_000);
        assertEquals(started, lastShown());

        resumeAfter(controller, 11_000);
        long shown = lastShown();
        assertNotEquals(started, shown);

        // The interval is counted again from the new show, so one more second shows nothing.
        resumeAfter(controller, 1_000);
        assertEquals(shown, lastShown());
    }

    @Test
    public void aFailedReloadAfterAnAdIsRetriedOnce() {
        ActivityController<MainActivity> controller = TestApp.launch();
        Object manager = TestApp.get(InterstitialManager.class, null, "instance");
        // The ad unit id of the manager's InterstitialAd is set to null so each load fails. After
        // the show at 271,000 ms, exactly two more Loading lines are expected: the reload and one
        // retry.
        TestApp.set(InterstitialAd.class, TestApp.get(InterstitialManager.class, manager, "interstitialAd"), "adUnitId", null);
        long loads = loads();
        resumeAfter(controller, 271_000);
        assertEquals(loads + 2, loads());
    }
}
