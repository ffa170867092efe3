package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceScanRepeatListener extends AnimatorListenerAdapter {
    private FaceScanView view;

    FaceScanRepeatListener(FaceScanView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        view.scanCount++;
        // onDone fires only on the first repeat. Later repeats just increment the counter, and
        // it fires again only if scanCount is set back to 0.
        if (view.scanCount == 1) {
            if (view.repeatListener != null) {
                view.repeatListener.onDone();
            }
        }
    }
}
