/*
 * Variant of PalmDelegate for the palm line step: it logs a "palm_line" page show on every
 * visibility and times the page under that name instead of "palmistry".
 */
package com.module.horoscope.main.palm;

import android.arch.lifecycle.EventAgent;

import unnamed.SessionEvent;

public class PalmLineDelegate extends PalmDelegate {
    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        EventAgent.trackPageShow("palm_line");
    }

    @Override
    final SessionEvent createPageTracker() {
        return EventAgent.startPageTimer("palm_line");
    }
}
