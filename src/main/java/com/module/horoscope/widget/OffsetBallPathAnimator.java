/*
 * Moves the splash layout's ball1 along a path, shifted 150 pixels to the left of each path point.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class OffsetBallPathAnimator implements ValueAnimator.AnimatorUpdateListener {

    private PathMeasure pathMeasure;
    private SplashBallLayout ballLayout;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        float[] pos = new float[2];
        // The animated Float is a distance along the path. For example, a path point at (400,200)
        // places ball1 at (250,200).
        pathMeasure.getPosTan(value, pos, null);
        ballLayout.ball1.setX(pos[0] - (float) 150);
        ballLayout.ball1.setY(pos[1]);
    }

    OffsetBallPathAnimator(SplashBallLayout splashBallLayout, PathMeasure pathMeasure) {
        this.ballLayout = splashBallLayout;
        this.pathMeasure = pathMeasure;
    }
}
