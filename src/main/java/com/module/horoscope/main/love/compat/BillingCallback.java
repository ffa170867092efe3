package com.module.horoscope.main.love.compat;

import android.arch.lifecycle.SiYSHRe;

import com.android.billingclient.api.cHtJejr;
import com.module.horoscope.subscription.SbuItem;
import com.module.horoscope.util.AppUtils;

import unnamed.SubscriptionListener;

/**
 * Billing events for the result page. It is the BillingManager2 listener from onPageVisible until
 * onDestroy clears it.
 */
final class BillingCallback implements SubscriptionListener {
  private LoveCompatResultDelegate owner;

  BillingCallback(LoveCompatResultDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final void onRewardReady() {
    final SbuItem item = AppUtils.findMatchingItem("Y");
    owner.videoLayout.setupPayText(item);
  }

  @Override
  public final void onPurchased(cHtJejr result) {
    SiYSHRe.trackSubSuccess("lovecp", result.cILKKeA(), result.QXOrxxQ());
    // Refetches after a purchase. If the user is now VIP the request runs; otherwise the pay
    // layout stays.
    owner.fetchCompatibility();
  }

  @Override
  public final void onErrorEvent(String scene, int responseCode) {
    SiYSHRe.trackSubFail("lovecp", scene, responseCode);
  }
}
