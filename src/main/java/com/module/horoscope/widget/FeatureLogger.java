package com.module.horoscope.widget;

import android.arch.lifecycle.EventAgent;
import com.android.billingclient.api.Purchase;
import unnamed.SubscriptionListener;

/**
 * Subscription listener that sends purchase failures and successes to the "features" logging call.
 * Loaded SKU details need no action.
 */
final class FeatureLogger implements SubscriptionListener {

    @Override
    public final void onSkuLoaded() {
    }

    @Override
    public final void onPurchaseFailed(String SkuId, int code) {
        EventAgent.trackSubFail("features", SkuId, code);
    }

    @Override
    public final void onPurchased(Purchase purchase) {
        EventAgent.trackSubSuccess("features",
                purchase.getSku(),
                purchase.getOrderId());
    }

    private FeatureLogger() {
    }

    /** synthetic */
    FeatureLogger(byte b) {
        this();
    }
}
