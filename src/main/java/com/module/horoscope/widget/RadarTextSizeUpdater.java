/*
 * Writes each float animator value into the given paint's text size and invalidates the radar
 * view, so text drawn with that paint changes size frame by frame.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.Paint;

final class RadarTextSizeUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private RadarSmileScoreView radarView;
    private Paint paint;

    RadarTextSizeUpdater(RadarSmileScoreView view, Paint paint)
    {
        this.radarView = view;
        this.paint = paint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float textSize = (float) animation.getAnimatedValue();
        paint.setTextSize(textSize);
        radarView.invalidate();
    }

}
