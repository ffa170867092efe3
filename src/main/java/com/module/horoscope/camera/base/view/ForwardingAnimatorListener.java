/*
 * Relays the loading layout's animator-set start and end callbacks to a caller-supplied adapter;
 * cancel, repeat and pause fall through to this adapter's empty defaults and are not relayed.
 */
package com.module.horoscope.camera.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ForwardingAnimatorListener extends AnimatorListenerAdapter {
    private DoubleBezierLoadingLayout layout;
    private AnimatorListenerAdapter animatorListener;

    ForwardingAnimatorListener(DoubleBezierLoadingLayout layout, AnimatorListenerAdapter animatorListener) {
        this.layout = layout;
        this.animatorListener = animatorListener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // A null listener throws here on the first callback.
        animatorListener.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animatorListener.onAnimationEnd(animation);
    }
}
