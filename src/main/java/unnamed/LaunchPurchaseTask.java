package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;

/**
 * Starts the purchase flow of one SKU once the billing client is connected. The result arrives in
 * BillingManager.onPurchasesUpdated.
 */
final class LaunchPurchaseTask implements Runnable {

    private BillingManager manager;
    private String skuId;
    private String skuType;
    private Activity activity;

    LaunchPurchaseTask(BillingManager manager, String skuId, String skuType, Activity activity) {
        this.manager = manager;
        this.skuId = skuId;
        this.skuType = skuType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(skuId).setType(skuType).build();
        manager.billingClient.launchBillingFlow(activity, params);
    }
}
