/*
 * Queries in-app purchases and, when subscriptions are supported, subscription purchases too, then
 * reports one combined result to the billing manager.
 */
package unnamed;

final class PurchaseQueryTask implements Runnable {
    private BillingManager billingManager;

    PurchaseQueryTask(BillingManager manager) {
        this.billingManager = manager;
    }

    @Override
    public final void run() {
        // Query for purchases.
        System.currentTimeMillis();
        com.android.billingclient.api.Purchase.PurchasesResult purchasesResult = billingManager.billingClient.queryPurchases("inapp");
        com.android.billingclient.api.Purchase.PurchasesResult result;

        if (billingManager.isSubscriptionSupported()) {
            com.android.billingclient.api.Purchase.PurchasesResult subscriptionResult = billingManager.billingClient.queryPurchases("subs");
            // Response code 0 means success. On any other code the subscription list is dropped
            // and only the in-app result is reported. The merged list is the in-app result's own
            // list, extended in place.
            if (subscriptionResult.getResponseCode() == 0) {
                purchasesResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                result = purchasesResult;
            } else {
                result = purchasesResult;
            }
        } else {
            result = purchasesResult;
        }
        BillingManager.onQueryPurchasesFinished(billingManager, result);
    }
}
