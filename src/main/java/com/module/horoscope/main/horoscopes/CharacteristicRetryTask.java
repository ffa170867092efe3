/*
 * Runnable that, when run, switches CharacteristicDelegate's state view to state 1 and reports a
 * failed "horo_cha" page with the error code and message captured at construction.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;

final class CharacteristicRetryTask implements Runnable {
    private CharacteristicDelegate delegate;
    private int errorCode;
    private String errorMsg;

    CharacteristicRetryTask(CharacteristicDelegate delegate, int errorCode, String errorMsg) {
        this.delegate = delegate;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        delegate.stateView.setViewState(1);

        EventAgent.trackFailPage("horo_cha", errorCode, errorMsg);
    }
}
