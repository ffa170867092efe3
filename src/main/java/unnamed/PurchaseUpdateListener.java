/*
 * Receives a result code and a list of Play Billing purchases.
 */
package unnamed;

import java.util.List;

public interface PurchaseUpdateListener extends PurchaseListener {
    void onPurchaseResult(int code, List<com.android.billingclient.api.Purchase> list);
}
