package com.module.horoscope.main.pastpresent;

import com.module.horoscope.widget.BackClickListener;

final class PastPresentErrorCallback implements BackClickListener {

    private PastPresentErrorDelegate errorDelegate;

    PastPresentErrorCallback(PastPresentErrorDelegate delegate) {
        this.errorDelegate = delegate;
    }

    /**
     * Finishing the error page hands navigation to the delegate's returnToMain.
     */
    @Override
    public final void onFinish() {
        errorDelegate.returnToMain();
    }
}
