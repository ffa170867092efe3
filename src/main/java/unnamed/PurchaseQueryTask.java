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
        // In-app purchases are always queried.
        com.android.billingclient.api.pjWYqvo purchasesResult = billingManager.billingClient.cILKKeA("inapp");
        com.android.billingclient.api.pjWYqvo result;

        if (billingManager.isSubscriptionSupported()) {
            com.android.billingclient.api.pjWYqvo subscriptionResult = billingManager.billingClient.cILKKeA("subs");
            // Subscriptions are merged into the in-app list only when supported and their query
            // returned 0. Otherwise the in-app result goes on alone.
            if (subscriptionResult.QXOrxxQ() == 0) {
                purchasesResult.cILKKeA().addAll(subscriptionResult.cILKKeA());
                result = purchasesResult;
            } else {
                result = purchasesResult;
            }
        } else {
            result = purchasesResult;
        }
        BillingManager.handlePurchaseResult(billingManager, result);
    }
}
