/*
 * Retry button handler for the tomorrow page: records a "horo_tomorrow" retry click, then posts a
 * SerializationUtils event on the default EventBus, the event type the weekly and yearly pages
 * reload on.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import unnamed.SerializationUtils;

final class TomorrowRetryClickListener implements View.OnClickListener {
    private TomorrowDelegate delegate;

    TomorrowRetryClickListener(TomorrowDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        EventAgent.trackRetryClick("horo_tomorrow");

        EventBus.getDefault().post(new SerializationUtils());
    }
}
