/*
 * When the rate dialog closes, it logs the event and refreshes the TimeMachineDelegate template,
 * but only if SubscriptionManager reports an active subscription.
 */
package com.module.horoscope.main.face;

import android.content.DialogInterface;

import unnamed.SubscriptionManager;

final class RateDialogDismissListener implements DialogInterface.OnDismissListener {
    private TimeMachineDelegate delegate;

    RateDialogDismissListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        com.amazon.utils.DebugLog.logDebug("RateDataManager", "RateUnlockDialog onDismiss");
        if (SubscriptionManager.getInstance().isSubscribed()) {
            delegate.refreshTemplate();
        }
    }
}
