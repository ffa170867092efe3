/*
 * Tap handler for the retry footer: on each click it reads the adapter's callback and calls
 * onRetry, and does nothing while no callback is set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class BaseResultAdapterClickListener implements View.OnClickListener {
    private BaseResultAdapter adapter;

    BaseResultAdapterClickListener(BaseResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        if (adapter.callback != null) {
            adapter.callback.onRetry();
        }
    }
}
