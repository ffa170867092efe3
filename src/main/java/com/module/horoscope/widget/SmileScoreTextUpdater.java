/*
 * Writes each animated value's text into the SmileScoreResultLayout's score1Text. Once the
 * animated fraction reaches 1, it sets animationState to the layout's stateIdle.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class SmileScoreTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    private SmileScoreResultLayout layout;

    SmileScoreTextUpdater(SmileScoreResultLayout layout) {
        this.layout = layout;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        this.layout.score1Text.setText(animator.getAnimatedValue().toString());
        // An animator cancelled before it reaches the final fraction never passes this test, so
        // the state stays unchanged.
        if (animator.getAnimatedFraction() >= 1.0F) {
            this.layout.animationState = this.layout.stateIdle;
        }

    }
}
