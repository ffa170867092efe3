/*
 * Subscribe-button handler that logs a click event keyed by the current ViewPager page index. It
 * then starts a purchase through SubscriptionManager in the delegate's activity, for the sku of
 * the item AppUtils.findMatchingItem returns for "Y".
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.util.AppUtils;

import unnamed.SubscriptionManager;

final class PalmResultClickListener implements View.OnClickListener {

    private PalmResultingDelegate delegate;

    PalmResultClickListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        EventAgent.trackSubButtonClickByType(delegate.viewPager.getCurrentItem());
        // The sku is looked up anew on each click rather than stored.
        SubscriptionManager.getInstance().subscribe(delegate.getActivity(), AppUtils.findMatchingItem("Y").getSkuDetails().getSku());
    }
}
