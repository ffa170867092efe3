/*
 * Connects the past-life result page's Finishable hook to its returnToMain method, which sends the
 * user back to the main screen.
 */
package com.module.horoscope.main.pastpresent;

import com.module.horoscope.widget.Finishable;

final class PastPresentResultCallback implements Finishable {

    private PastPresentResultDelegate resultDelegate;

    PastPresentResultCallback(PastPresentResultDelegate delegate) {
        this.resultDelegate = delegate;
    }

    @Override
    public final void onFinish() {
        resultDelegate.returnToMain();
    }
}
