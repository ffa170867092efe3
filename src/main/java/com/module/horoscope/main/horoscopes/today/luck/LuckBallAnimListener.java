/*
 * Clears the magic ball's running flag when the animation it listens to ends, so taps on the ball
 * start a round again instead of showing the busy toast.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class LuckBallAnimListener extends AnimatorListenerAdapter {
    private LuckNumberColorDelegate delegate;

    LuckBallAnimListener(LuckNumberColorDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        delegate.magicBall.setAnimRunning(false);
    }
}
