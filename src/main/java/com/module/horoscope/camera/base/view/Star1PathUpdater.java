/*
 * On every frame of the path animator, moves star1 of the loading layout to the path point at the
 * animated distance.
 */
package com.module.horoscope.camera.base.view;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class Star1PathUpdater implements ValueAnimator.AnimatorUpdateListener {
    private DoubleBezierLoadingLayout layout;
    private PathMeasure pathMeasure;

    Star1PathUpdater(DoubleBezierLoadingLayout layout, PathMeasure pathMeasure) {
        this.layout = layout;
        this.pathMeasure = pathMeasure;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        // The tangent argument is null, so only the position is computed.
        pathMeasure.getPosTan(value, pos, null);
        // The star is placed 150 px left of the path point, while y is used unchanged.
        layout.star1.setX(pos[0] - 150);
        layout.star1.setY(pos[1]);
    }
}
