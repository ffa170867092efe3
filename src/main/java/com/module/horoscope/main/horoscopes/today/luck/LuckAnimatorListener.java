/*
 * Chains an animation step: when the animation it listens to ends, it shows the guide hand of the
 * given LuckNumberColorDelegate and, when autoStart is set, starts the next animator it was given.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class LuckAnimatorListener extends AnimatorListenerAdapter {
    private LuckNumberColorDelegate colorDelegate;

    private boolean animateIn;
    private boolean autoStart;
    private ObjectAnimator animator;

    LuckAnimatorListener(LuckNumberColorDelegate colorDelegate, boolean animateIn,
            boolean autoStart, ObjectAnimator animator) {
        this.colorDelegate = colorDelegate;
        this.animateIn = animateIn;
        this.autoStart = autoStart;
        this.animator = animator;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The hand is shown on every end, including an end caused by cancel, whether or not a
        // follow-up animator runs.
        colorDelegate.guideHand.setVisibility(View.VISIBLE);

        if (autoStart) {
            animator.start();
        }
    }
}
