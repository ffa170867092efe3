/*
 * Retry button handler for the weekly page: records a "horo_weekly" retry click, then posts a
 * SerializationUtils event, on which WeeklyDelegate and any other subscriber of that type scroll
 * up and reload.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import unnamed.SerializationUtils;

final class WeeklyRetryClickListener implements View.OnClickListener {
    private WeeklyDelegate delegate;

    WeeklyRetryClickListener(WeeklyDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        EventAgent.trackRetryClick("horo_weekly");

        EventBus.getDefault().post(new SerializationUtils());
    }
}
