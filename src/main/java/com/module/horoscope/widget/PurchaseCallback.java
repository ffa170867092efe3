package com.module.horoscope.widget;

import java.util.List;

/**
 * Billing PurchasesUpdatedListener that adds an onPurchasesUpdated form taking an int response
 * code and a purchase list.
 */
public interface PurchaseCallback extends com.android.billingclient.api.PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.Purchase> purchases);
}
