package unnamed;

import com.android.billingclient.api.Purchase;

/**
 * Listener of SubscriptionManager (one at a time, set with setListener): SKU details arrived, a pending
 * subscription was bought, or a purchase flow ended without one.
 */
public interface SubscriptionListener {

    void onSkuLoaded();

    void onPurchased(Purchase purchase);

    void onPurchaseFailed(String sku, int responseCode);
}
