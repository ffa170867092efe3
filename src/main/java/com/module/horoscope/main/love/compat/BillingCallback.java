/*
 * Reacts to billing events on the compatibility result page. A loaded SKU list fills in the video
 * layout's pay text, and a purchase is logged and then triggers a new compatibility fetch. A
 * failed purchase is only logged.
 */
package com.module.horoscope.main.love.compat;

import android.arch.lifecycle.EventAgent;

import com.android.billingclient.api.Purchase;
import com.module.horoscope.subscription.SbuItem;
import com.module.horoscope.util.AppUtils;

import unnamed.SubscriptionListener;

/**
 * Billing events for the result page. It is the SubscriptionManager listener from onPageVisible until
 * onDestroy clears it.
 */
final class BillingCallback implements SubscriptionListener {
  private LoveCompatResultDelegate owner;

  BillingCallback(LoveCompatResultDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onSkuLoaded() {
    // Uses the item that AppUtils matches for the "Y" key as the source of the pay text.
    final SbuItem item = AppUtils.findMatchingItem("Y");
    owner.videoLayout.setupPayText(item);
  }

  @Override
  public final void onPurchased(Purchase result) {
    EventAgent.trackSubSuccess("lovecp", result.getSku(), result.getOrderId());
    // The refetch lets fetchCompatibility check VIP status again and run the request.
    owner.fetchCompatibility();
  }

  @Override
  public final void onPurchaseFailed(String scene, int responseCode) {
    EventAgent.trackSubFail("lovecp", scene, responseCode);
  }
}
