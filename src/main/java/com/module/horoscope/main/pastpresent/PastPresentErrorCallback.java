/*
 * Connects the past-life error page's Finishable hook to its returnToMain method, which sends the
 * user back to the main screen.
 */
package com.module.horoscope.main.pastpresent;

import com.module.horoscope.widget.Finishable;

final class PastPresentErrorCallback implements Finishable {

    private PastPresentErrorDelegate errorDelegate;

    PastPresentErrorCallback(PastPresentErrorDelegate delegate) {
        this.errorDelegate = delegate;
    }

    @Override
    public final void onFinish() {
        errorDelegate.returnToMain();
    }
}
