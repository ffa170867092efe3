/*
 * Animator listener that, when the animation ends, makes the SbusDelegate's back view clickable by
 * calling setClickable(true).
 */
package com.module.horoscope.subscription;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SbuAnimEndListener extends AnimatorListenerAdapter {
    private SbusDelegate delegate;

    SbuAnimEndListener(SbusDelegate sbusDelegate) {
        delegate = sbusDelegate;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        delegate.getBackView().setClickable(true);
    }
}
