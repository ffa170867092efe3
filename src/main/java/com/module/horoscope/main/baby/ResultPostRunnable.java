/*
 * Posted when a merge starts. It hides every element of the face layout, then switches the result
 * delegate into its processing state.
 */
package com.module.horoscope.main.baby;

final class ResultPostRunnable implements Runnable {
    private BabyPredictResultCallbackAdapter parent;

    ResultPostRunnable(BabyPredictResultCallbackAdapter adapter) {
        this.parent = adapter;
    }

    @Override
    public final void run() {
        this.parent.delegate.faceBabyLayout.hideAll();
        this.parent.delegate.showProcessing();
    }
}
