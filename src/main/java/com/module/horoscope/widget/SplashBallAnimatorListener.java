/*
 * Forwards the start and end callbacks of an animation to a wrapped listener, after the adapter's
 * own default handling. Cancel and repeat callbacks are not passed on, and a null wrapped listener
 * throws on the first forwarded callback.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SplashBallAnimatorListener extends AnimatorListenerAdapter
{
    private SplashBallLayout ballLayout;
    private AnimatorListenerAdapter wrappedListener;

    SplashBallAnimatorListener(SplashBallLayout ballLayout, AnimatorListenerAdapter listener)
    {
        this.ballLayout = ballLayout;
        this.wrappedListener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        super.onAnimationStart(animation);
        wrappedListener.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        wrappedListener.onAnimationEnd(animation);
    }
}
