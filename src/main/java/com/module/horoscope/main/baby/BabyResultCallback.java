/*
 * Reacts to subscription events on the baby result page. It refreshes the price text once SKUs
 * load, and after a purchase it logs the SKU and order id, then reopens ethnicity selection for a
 * result. On a failed purchase it logs the page name and source code.
 */
package com.module.horoscope.main.baby;

import com.android.billingclient.api.Purchase;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;

import unnamed.SubscriptionListener;

final class BabyResultCallback implements SubscriptionListener {
    private BabyPredictResultDelegate resultDelegate;

    BabyResultCallback(BabyPredictResultDelegate delegate) {
        this.resultDelegate = delegate;
    }

    @Override
    public final void onSkuLoaded() {
        // The price text can only be filled once SKU details exist, so the refresh waits for this
        // callback.
        this.resultDelegate.updatePayText();
    }

    @Override
    public final void onPurchased(Purchase billInfo) {
        android.arch.lifecycle.EventAgent.trackSubSuccess("baby", billInfo.getSku(), billInfo.getOrderId());
        // Request code 1507 matches BabyRateDismissListener, so a purchase and a subscribed
        // dismissal lead back to the same result handling.
        this.resultDelegate.startForResult(ChooseEthnicityDelegate.newInstance("baby").setReturnResult(true), 1507);
    }

    @Override
    public final void onPurchaseFailed(String pageName, int srcInt) {
        android.arch.lifecycle.EventAgent.trackSubFail("baby", pageName, srcInt);
    }
}
