package com.module.horoscope.main.baby;

import com.android.billingclient.api.cHtJejr;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;

import unnamed.SubscriptionListener;

/**
 * Subscription events for the baby result page.
 */
final class BabyResultCallback implements SubscriptionListener {
    private BabyPredictResultDelegate resultDelegate;

    BabyResultCallback(BabyPredictResultDelegate delegate) {
        this.resultDelegate = delegate;
    }

    @Override
    public final void onRetry() {
        this.resultDelegate.updatePayText();
    }

    @Override
    public final void onPaySuccess(cHtJejr billInfo) {
        android.arch.lifecycle.SiYSHRe.trackSubSuccess("baby", billInfo.cILKKeA(), billInfo.QXOrxxQ());
        // Same launch as BabyRateDismissListener: the ethnicity chooser with setReturnResult(true)
        // under request code 1507, so both paths return under that code.
        this.resultDelegate.startDelegateForResult(ChooseEthnicityDelegate.newInstance("baby").setReturnResult(true), 1507);
    }

    @Override
    public final void onEvent(String pageName, int srcInt) {
        android.arch.lifecycle.SiYSHRe.trackSubFail("baby", pageName, srcInt);
    }
}
