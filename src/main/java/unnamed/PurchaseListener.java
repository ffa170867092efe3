/*
 * Listener told when billing work starts and then given updated Play Billing purchase lists.
 */
package unnamed;

import java.util.List;

public interface PurchaseListener {

    void onStart();

    void onPurchasesUpdated(List<com.android.billingclient.api.Purchase> purchaseList);

}
