/*
 * Handles the positive button of the palm result exit dialog. It may ask for a rate, logs the back
 * event with the hand layout's progress, detaches the hand layout and opens the main page with a
 * recommend dialog.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.text.TextUtils;

import com.module.horoscope.dialog.DialogCallbackAdapter;
import com.module.horoscope.main.MainDelegate;
import com.module.rate.RateHelper;
import unnamed.SubscriptionManager;

final class BackToMainListener extends DialogCallbackAdapter {

    private PalmResultingDelegate delegate;

    BackToMainListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPositive() {
        super.onPositive();

        //在对应的场景弹出
        if ((HandImageMapper.loadPlanBean().getPlanSelection() == 1) &&
                TextUtils.equals(delegate.handLayout.getCurrentProgress(), "success") &&
                (SubscriptionManager.getInstance().isSubscribed() || delegate.rewardedFirst || delegate.rewardedSecond || delegate.rewardedThird)) {
            // Reached only when plan selection is 1, progress is "success", and the user is
            // subscribed or has at least one page reward.
            RateHelper.requestRate(delegate.getHostActivity(), "planscan");
        }

        // back to main
        EventAgent.trackPalmScanningBack(delegate.handLayout.getCurrentProgress());
        delegate.handLayout.clearResultingDelegate();

        delegate.start(MainDelegate.class);
        EventAgent.showRecommendDialog(delegate.getHostActivity(), "palm scan");
    }
}
