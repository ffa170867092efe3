/*
 * Copies each animated value into the FaceScanView's scan offset and redraws, so its drawing
 * follows the animator.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceScanProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    private FaceScanView view;

    FaceScanProgressUpdater(FaceScanView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to emit Float values, as from ofFloat.
        view.scanOffset = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
