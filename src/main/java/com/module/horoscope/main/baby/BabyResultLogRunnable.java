/*
 * Runs on the UI thread after a merge fails. It logs the error message, stops the scan on the face
 * layout and shows the try-again state.
 */
package com.module.horoscope.main.baby;

final class BabyResultLogRunnable implements Runnable {
    private BabyPredictResultCallbackAdapter owner;
    private String message;

    BabyResultLogRunnable(BabyPredictResultCallbackAdapter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        android.arch.lifecycle.EventAgent.trackBabyResultFail(this.message);
        this.owner.delegate.faceBabyLayout.stopScan();
        BabyPredictResultDelegate.showTryAgain(this.owner.delegate);
    }
}
