package com.module.horoscope.widget;

import java.util.List;

/**
 * Receives the billing response code and the sku details list.
 */
public interface PurchasesListener
{
	void onSkuDetailsResponse(int responseCode, List<com.android.billingclient.api.SkuDetails> skuDetailsList);
}
