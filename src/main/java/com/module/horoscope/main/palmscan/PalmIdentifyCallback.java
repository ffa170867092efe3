package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;

import com.android.billingclient.api.Purchase;
import com.module.horoscope.SbuResultEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.SubscriptionListener;

/**
 * Billing listener for the result screen. Success and failure are reported with the pager page the
 * user is on.
 */
final class PalmIdentifyCallback implements SubscriptionListener {

    private PalmResultingDelegate delegate;

    /**
     * Instantiates a new Palm identify callback.
     *
     * @param delegate the delegate
     */
    PalmIdentifyCallback(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPurchased(Purchase info) {
        EventAgent.trackSubSuccess("palm scan", info.getSku(), info.getOrderId());
        EventAgent.trackSubButtonSuccessByType(delegate.viewPager.getCurrentItem());

        // onSbuResult only accepts a SbuResultEvent with tag "palm scan" and code -1, and then
        // unlocks all three pages.
        EventBus.getDefault().post(new SbuResultEvent("palm scan", -1));
    }

    @Override
    public final void onPurchaseFailed(String productId, int errorCode) {
        EventAgent.trackSubFail("palm scan", productId, errorCode);
        EventAgent.trackSubButtonFailByType(delegate.viewPager.getCurrentItem());
    }

    /**
     * Newly loaded SKU details change nothing here.
     */
    @Override
    public final void onSkuLoaded() {

    }
}
