/*
 * Moves the splash layout's ball2 along a path as a ValueAnimator runs, one position per frame.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class BallPathAnimator implements ValueAnimator.AnimatorUpdateListener {

    private PathMeasure pathMeasure;
    private SplashBallLayout ballLayout;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float and is used as a distance along the path. For
        // example, 0 puts the ball at the path's start. getPosTan writes x and y into pos, and the
        // tangent is skipped by passing null.
        float value = (Float) animation.getAnimatedValue();
        float[] pos = new float[2];
        pathMeasure.getPosTan(value, pos, null);
        ballLayout.ball2.setX(pos[0]);
        ballLayout.ball2.setY(pos[1]);
    }

    BallPathAnimator(SplashBallLayout splashBallLayout, PathMeasure pathMeasure) {
        this.ballLayout = splashBallLayout;
        this.pathMeasure = pathMeasure;
    }
}
