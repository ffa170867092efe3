package com.module.horoscope.widget;

import java.util.List;

/**
 * Receives the billing response code and the updated purchase list.
 */
public interface PurchasesListener
{
	void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.CECXWOK> purchases);
}
