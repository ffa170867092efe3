/*
 * Moves the SplashBallLayout's ball3 along a path. Each frame's animated value is a distance along
 * the PathMeasure, and the point at that distance becomes the ball's x and y.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class PathAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private SplashBallLayout layout;
    private PathMeasure measure;
    PathAnimatorListener(SplashBallLayout layout, PathMeasure pathMeasure){
        this.layout = layout;
        this.measure = pathMeasure;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The value must be a Float, so a float animator is needed. PathMeasure pins distances
        // outside 0 to length to the path's ends.
        float progress = (Float)animator.getAnimatedValue();
        float[] dst = new float[2];
        // Passing null for the tangent skips computing it; dst receives only x and y.
        measure.getPosTan(progress, dst, null);
        layout.ball3.setX(dst[0]);
        layout.ball3.setY(dst[1]);
    }
}
