/*
 * Retry handler for the monthly page: logs the retry, refreshes the month title, then posts a
 * SerializationUtils event, which reaches registered subscribers such as CharacteristicDelegate's
 * zodiac refresh.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import unnamed.SerializationUtils;

final class MonthlyClickListener implements View.OnClickListener {
    private MonthDelegate monthDelegate;
    MonthlyClickListener(MonthDelegate delegate) {
        this.monthDelegate=delegate;
    }

    @Override
    public final void onClick(View v) {
        EventAgent.trackRetryClick("horo_monthly");
        monthDelegate.updateMonthTitle();
        org.greenrobot.eventbus.EventBus.getDefault().post(new SerializationUtils());

    }
}
