/*
 * Hides the shine text of SbuMutiLanguageTextLayout and drops everything still pending on that
 * layout's handler.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

final class HideViewRunnable implements Runnable {

    private SbuMutiLanguageTextLayout layout;

    HideViewRunnable(SbuMutiLanguageTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.shineText.setVisibility(View.GONE);
        // A null token removes all pending callbacks and messages, including any further posts of
        // this runnable.
        layout.handler.removeCallbacksAndMessages(null);
    }

}
