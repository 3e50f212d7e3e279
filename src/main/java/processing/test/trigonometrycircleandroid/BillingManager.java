/*
 * Wraps the in-app billing client to detect and buy the single product whose id is in productId,
 * and tells registered listeners when that product is owned. Calls must start with
 * initInAppBilling. A setup result of 0 triggers querySkuDetails. A matching product detail is
 * stored in removeAdsSku and triggers queryPurchases. Both queried purchases and updates from
 * purchasesUpdatedListener go to handlePurchases. launchPurchaseFlow does nothing until
 * removeAdsSku is set. The static adRemoved flag and listener list are shared across the process,
 * and within this class only notifyAdRemoved sets the flag and calls the listeners.
 */
package processing.test.trigonometrycircleandroid;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    private c billingClient;
    private k purchasesUpdatedListener;
    private String productId = "remove_adv";
    /**
     * Stays null until querySkuDetails receives an entry whose b() equals productId;
     * launchPurchaseFlow returns early while it is null.
     */
    private l removeAdsSku;

    private Activity activity;
    /**
     * Public and static, so it is read without an instance; notifyAdRemoved changes it from false
     * to true and nothing here resets it.
     */
    public static boolean adRemoved;

    private static BillingManager instance;

    /**
     * Lazily creates the single instance; the activity from the first call is kept and the
     * argument of later calls is ignored.
     */
    public static BillingManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new BillingManager(activity);
        }

        return instance;
    }

    private BillingManager(Activity activity) {
        this.activity = activity;
    }

    private void log(String msg) {
        Log.i("BILLING", msg);
    }

    /**
     * Scans for the first purchase with state 1, a non-empty e() list and productId in that list.
     * A match notifies listeners once and ends the whole scan through the labelled break, so later
     * purchases are not examined. An empty or non-matching list leaves adRemoved unchanged.
     */
    private void handlePurchases(List<i> purchases) {
        purchasesLoop:
        for (i purchase: purchases) {
            // purchase state 1 means the purchase has been completed
            if (purchase.a() == 1 && purchase.e().size() > 0) {
                for (String sku : purchase.e()) {
                    if (productId.equals(sku)) {
                        log("purchase is Acknowledged = " + purchase.f());
                        if (!purchase.f()) {
                            log("purchase is not Acknowledged, trying...");
                            // Only when f() is false, a request built from purchase.c() is passed
                            // to billingClient.a; its callback only logs, and notifyAdRemoved
                            // below runs without waiting for it.
                            com.android.billingclient.api.a acknowledgePurchaseParams =
                                    com.android.billingclient.api.a.a()
                                            .a(purchase.c())
                                            .a();
                            billingClient.a(acknowledgePurchaseParams, new b() {
                                @Override
                                public void a(g billingResult) {
                                    log("onAcknowledgePurchaseResponse: " + billingResult.c());
                                }
                            });
                        }
                        notifyAdRemoved();
                        break purchasesLoop;
                    }
                }
            }
        }
    }

    /**
     * Static, so listeners registered before any instance exists still receive notifications;
     * addListener does not check for duplicates, so a listener added twice is called twice.
     */
    private static List<AdRemovalListener> listeners = new ArrayList<>();

    public static void addListener(AdRemovalListener listener) {
        listeners.add(listener);
    }

    /**
     * Must run before querySkuDetails, queryPurchases or launchPurchaseFlow, because billingClient
     * is assigned only here; calling it again replaces both billingClient and
     * purchasesUpdatedListener.
     */
    public void initInAppBilling() {
        log("initInAppBilling");

        purchasesUpdatedListener = new k() {
            public void a(g billingResult, List<i> purchases) {

                log("Purchases updated: " + purchases.size());

                handlePurchases(purchases);
            }
        };

        // Create Billing API
        billingClient = c.a(activity).a(purchasesUpdatedListener).a().b();

        // Start Billing Connection
        billingClient.a(new e() {

            @Override
            public void a(g billingResult) {
                // Only result code 0 continues to querySkuDetails; any other code just logs,
                // leaving removeAdsSku null so no purchase flow can start.
                if (billingResult.a() == 0) {
                    log("onBillingSetupFinished OK");
                    querySkuDetails();

                } else {
                    log("onBillingSetupFinished fialed");
                }
            }

            // The no-argument callback is empty.
            @Override
            public void a() {

            }
        });
    }

    /**
     * Asks for details of productId as type "inapp"; queryPurchases runs only from this response,
     * once for each returned entry matching productId.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        m.a params = m.a();
        params.a(skuList).a("inapp");

        billingClient.a(params.a(), new n() {
            @Override
            public void a(g billingResult,
                                             List<l> skuDetailsList) {

                log("onSkuDetailsResponse " + billingResult.c());

                // The BillingClient is ready. You can query purchases here.
                for (int i=0; i<skuDetailsList.size(); i++) {
                    l skuDetails = skuDetailsList.get(i);
                    log("onSkuDetailsResponse: " + skuDetails.b());

                    if (productId.equals(skuDetails.b())) {
                        removeAdsSku = skuDetails;

                        queryPurchases();
                    }
                }
            }
        });
    }

    public void queryPurchases() {
        // check users' purchases
        log("checkUsersPurchases");
        // Hands every returned purchase list to handlePurchases, so a product already owned sets
        // adRemoved without a new purchase flow.
        billingClient.a("inapp", new j(){
            @Override
            public void a(g billingResult,
                                       List<i> purchases) {
                log("onQueryPurchasesResponse: purchases =" + purchases.size());
                if (!purchases.isEmpty()) {
                    String purchaseId = purchases.get(0).e().get(0);
                    log("onQueryPurchasesResponse: purchase 0 =" + purchaseId);
                }
                handlePurchases(purchases);
            }
        });
    }

    public void launchPurchaseFlow() {
        if (removeAdsSku == null) {
            // SKU details have not been loaded yet
            return;
        }

        String msg;
        f flowParams = f.a()
                .a(removeAdsSku)
                .a();
        g responseCode = billingClient.a(activity, flowParams);
        log("purchaseRemovingAdv response code = " + responseCode.a());
        // Code 0 and any code other than 7 only log a message; code 7 skips that log and notifies
        // listeners directly, as handlePurchases would for an owned product.
        switch (responseCode.a()) {
            case 0: msg = "Запущен процесс покупки в приложении"; break;
            // 7: the item is already owned
            case 7:
                log("Процесс покупки прерван т. к. покупка уже приобретена");
                notifyAdRemoved();
                return;
            default: msg = "Не удалось запустить процесс покупки в приложении";
        }
        log(msg);
    }

    /**
     * Sets the shared flag and calls every registered listener in registration order; calling it
     * again repeats all callbacks.
     */
    public void notifyAdRemoved() {
        adRemoved = true;

        for (AdRemovalListener listener : listeners) {
            listener.onAdvertIsRemoved();
        }
    }

    public interface AdRemovalListener {
        void onAdvertIsRemoved();
    }
}
