/*
 * Drives the x coordinate of one radar point, chosen by index, from an integer animator and
 * redraws the view. Index must lie within the points array, and invalidate must run on the UI
 * thread.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class RadarPointUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private RadarSmileScoreView radarView;
    private int index;

    RadarPointUpdater(RadarSmileScoreView view, int index)
    {
        this.radarView = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        radarView.points[index].x = (int) animation.getAnimatedValue();
        radarView.invalidate();
    }

}
