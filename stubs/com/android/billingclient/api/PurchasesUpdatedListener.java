// Stand-in for the Google Play billing service (billing library 1.x API, com.android.billingclient.api):
// receives the result of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
