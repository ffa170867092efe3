/*
 * When the score animation ends, starts the label pulse with the given paint and then the icon
 * pulse on the same RadarSmileScoreView.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Paint;

final class RadarScoreAnimatorListener extends AnimatorListenerAdapter {
    private RadarSmileScoreView scoreView;
    private Paint paint;

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        RadarSmileScoreView.animateLabelPulse(this.scoreView, this.paint);
        RadarSmileScoreView.animateIconPulse(this.scoreView);
    }

    RadarScoreAnimatorListener(RadarSmileScoreView radarSmileScoreView, Paint paint) {
        this.scoreView = radarSmileScoreView;
        this.paint = paint;
    }
}
