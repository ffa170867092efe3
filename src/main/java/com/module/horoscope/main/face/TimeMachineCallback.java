/*
 * When the state listener starts, it records a result get click event and then asks the
 * TimeMachineDelegate to refresh its template.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.EventAgent;

import unnamed.AbstractStateListener;

final class TimeMachineCallback extends AbstractStateListener {

    private TimeMachineDelegate delegate;

    TimeMachineCallback(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventAgent.trackFaceResultGetClick();
        this.delegate.refreshTemplate();
    }


}
