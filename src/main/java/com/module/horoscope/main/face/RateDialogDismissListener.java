package com.module.horoscope.main.face;

import android.content.DialogInterface;

import unnamed.BillingManager2;

final class RateDialogDismissListener implements DialogInterface.OnDismissListener {
    private TimeMachineDelegate delegate;

    RateDialogDismissListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        com.amazon.utils.DebugLog.logDebug("RateDataManager", "RateUnlockDialog onDismiss");
        if (BillingManager2.getInstance().isSubscribed()) {
            delegate.refreshTemplate();
        }
    }
}
