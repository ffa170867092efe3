/*
 * Handles a retry tap on the today page by logging the click and posting a SerializationUtils
 * event on the default EventBus; TodayDelegate receives it, scrolls to the top and reloads.
 */
package com.module.horoscope.main.horoscopes.today;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import unnamed.SerializationUtils;

 final class RetryClickListener implements View.OnClickListener {
    private TodayDelegate delegate;

    /**
     * Constructor.
     */
    RetryClickListener(TodayDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        EventAgent.trackRetryClick("horo_today");

        EventBus.getDefault().post(new SerializationUtils());
    }
}
