package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.SiYSHRe;

import com.android.billingclient.api.cHtJejr;
import com.module.horoscope.SubResultEvent;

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
    public final void onPayResult(cHtJejr info) {
        SiYSHRe.trackSubSuccess("palm scan", info.cILKKeA(), info.QXOrxxQ());
        SiYSHRe.trackSubButtonSuccessByType(delegate.viewPager.getCurrentItem());

        // onSbuResult only accepts a SubResultEvent with tag "palm scan" and code -1, and then
        // unlocks all three pages.
        EventBus.getDefault().post(new SubResultEvent("palm scan", -1));
    }

    @Override
    public final void onPayFailure(String productId, int errorCode) {
        SiYSHRe.trackSubFail("palm scan", productId, errorCode);
        SiYSHRe.trackSubButtonFailByType(delegate.viewPager.getCurrentItem());
    }

    /**
     * A cancelled purchase changes nothing.
     */
    @Override
    public final void onPayCancel() {

    }
}
