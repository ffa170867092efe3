/*
 * Click handler for the summary footer's again button; at tap time it calls onRetry on the
 * adapter's callback when one is set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class PalmistryClickListener implements View.OnClickListener {
    private PalmistryAdapter adapter;

    PalmistryClickListener(PalmistryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        if (adapter.callback != null) {
            adapter.callback.onRetry();
        }
    }
}
