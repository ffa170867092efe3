package com.module.horoscope.main.face;

import android.view.View;

final class TimeMachineClickListener implements View.OnClickListener {

    private TimeMachineDelegate delegate;

    TimeMachineClickListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The event call is made first, then the paywall opens for the result.
     */
    @Override
    public final void onClick(View v) {
        android.arch.lifecycle.EventAgent.trackFaceResultGetClick();

        TimeMachineDelegate.openSubscription(delegate);
    }
}
