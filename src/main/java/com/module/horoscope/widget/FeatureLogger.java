package com.module.horoscope.widget;

import android.arch.lifecycle.SiYSHRe;
import com.android.billingclient.api.cHtJejr;
import unnamed.SubscriptionListener;

/**
 * Subscription listener that sends purchase failures and successes to the "features" logging call.
 * Clearing needs no action.
 */
final class FeatureLogger implements SubscriptionListener {

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onPurchaseFailed(String SkuId, int code) {
        SiYSHRe.trackSubFail("features", SkuId, code);
    }

    @Override
    public final void onPurchased(cHtJejr purchase) {
        SiYSHRe.trackSubSuccess("features",
                purchase.cILKKeA(),
                purchase.QXOrxxQ());
    }

    private FeatureLogger() {
    }

    /** synthetic */
    FeatureLogger(byte b) {
        this();
    }
}
