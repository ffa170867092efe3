/*
 * Copies each value of the first dot set's inner animator into HandPointView.indexRadius and
 * requests a redraw, so the index finger's inner dot grows from zero.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class PointRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView pointView;

    PointRadiusUpdateListener(HandPointView hpv) {
        pointView = hpv;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        pointView.indexRadius = (float) animation.getAnimatedValue();
        pointView.postInvalidate();
    }
}
