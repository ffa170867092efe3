/*
 * Retry handler for the yearly page: logs the retry and posts a SerializationUtils event, which
 * reaches registered subscribers such as CharacteristicDelegate's zodiac refresh.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import unnamed.SerializationUtils;

final class YearlyClickListener implements View.OnClickListener {
    private YearDelegate yearDelegate;
    YearlyClickListener(YearDelegate delegate) {
        this.yearDelegate=delegate;
    }

    @Override
    public final void onClick(View view) {
        EventAgent.trackRetryClick("horo_yearly");
        org.greenrobot.eventbus.EventBus.getDefault().post(new SerializationUtils());

    }
}
