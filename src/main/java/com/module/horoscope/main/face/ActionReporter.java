package com.module.horoscope.main.face;

import android.arch.lifecycle.EventAgent;

/**
 * Reports the taps on the time machine result page (save, back) under the page's result event.
 */
final class ActionReporter {
    private TimeMachineDelegate delegate;

    ActionReporter(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    final void report(String action) {
        EventAgent.trackFaceResultClick(action);
    }
}
