package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class ScoreTextUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private SmileScoreResultLayout layout;

    ScoreTextUpdater(SmileScoreResultLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // Shows the raw animated value as text.
        layout.score2Text.setText(animation.getAnimatedValue().toString());

        // The fraction reaches 1.0 on the final frame, where the layout is marked started.
        if (animation.getAnimatedFraction() >= 1.0f) {
            layout.animationState = layout.stateStarted;
        }
    }

}
