/*
 * Bridges merge callbacks to the baby result screen. Every callback posts a runnable to the
 * delegate's toolbar, so the view work runs on the UI thread. Start shows processing, success
 * loads the base64 image and may show the rate dialog, and failure logs the error and offers a
 * retry.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.main.face.MergeListener;

import unnamed.RateDialog;

final class BabyPredictResultCallbackAdapter implements MergeListener {
    final BabyPredictResultDelegate delegate;
    final RateDialog presenter;

    BabyPredictResultCallbackAdapter(BabyPredictResultDelegate delegate, RateDialog presenter) {
        this.delegate = delegate;
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        this.delegate.toolbar.post(new ResultPostRunnable(this));
    }

    @Override
    public final void onSuccess(String base64) {
        android.arch.lifecycle.EventAgent.trackBabyResultPage();
        // The rate-dialog presenter held by this adapter is used later by the posted loader.
        this.delegate.toolbar.post(new BabyBase64ImageLoader(this, base64));

    }

    @Override
    public final void onFailure(String errorMsg) {
        // The error message is handed to the runnable, which logs it with the failure event.
        this.delegate.toolbar.post(new BabyResultLogRunnable(this, errorMsg));
    }
}
