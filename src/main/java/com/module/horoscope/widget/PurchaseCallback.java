package com.module.horoscope.widget;

import java.util.List;

public interface PurchaseCallback {
    /**
     * Receives the billing response code with the list of updated purchases.
     */
    void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.cHtJejr> purchases);
}
