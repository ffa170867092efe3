/*
 * When the rate dialog closes, logs the dismissal. Only for a subscribed user, it then reopens
 * ethnicity selection for the baby flow and expects a result back.
 */
package com.module.horoscope.main.baby;

import android.content.DialogInterface;

import com.module.horoscope.main.face.ChooseEthnicityDelegate;

import unnamed.SubscriptionManager;

final class BabyRateDismissListener implements DialogInterface.OnDismissListener {
    private BabyPredictResultDelegate resultDelegate;

    BabyRateDismissListener(BabyPredictResultDelegate delegate) {
        this.resultDelegate = delegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        com.amazon.utils.DebugLog.logDebug("RateDataManager", "RateUnlockDialog onDismiss");
        if (SubscriptionManager.getInstance().isSubscribed()) {
            // Uses request code 1507, the same code BabyResultCallback uses after a purchase, so
            // both paths return to the same result handling.
            this.resultDelegate.startForResult(ChooseEthnicityDelegate.newInstance("baby").setReturnResult(true), 1507);
        }
    }
}
