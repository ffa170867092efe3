/*
 * Listener on a MagicBallEffectLayout animation that keeps the layout's running flag and its
 * animationEnabled field in step with start, end and cancel. A start marks the layout as running.
 * A cancel clears the flag, sets animationEnabled and blends three layer views to a resting look
 * over two seconds. After that, a ScanFlagResetListener takes over.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class MagicBallAnimListener extends AnimatorListenerAdapter {
    final MagicBallEffectLayout layout;

    MagicBallAnimListener(MagicBallEffectLayout layout) {
        this.layout = layout;
    }

    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.layout.setAnimRunning(true);
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // While animationEnabled is false, the end leaves the running flag set and fires onAction
        // if a listener exists.
        if (!this.layout.animationEnabled) {
            this.layout.setAnimRunning(true);
            if (this.layout.listener != null) {
                this.layout.listener.onAction();
            }

        }
    }

    /**
     * Android calls onAnimationEnd after a cancel, and setting animationEnabled here makes that
     * end skip onAction.
     */
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        this.layout.setAnimRunning(false);
        this.layout.animationEnabled = true;
        // Each fade starts from the view's current alpha, so a cancel partway through blends
        // smoothly: layer7 rises to fully opaque while layer5 and layer6 fall to transparent.
        ObjectAnimator layer7Fade = ObjectAnimator.ofFloat(this.layout.layer7View, "alpha", new float[]{this.layout.layer7View.getAlpha(), 1.0F});
        ObjectAnimator layer5Fade = ObjectAnimator.ofFloat(this.layout.layer5View, "alpha", new float[]{this.layout.layer5View.getAlpha(), 0.0F});
        ObjectAnimator layer6Fade = ObjectAnimator.ofFloat(this.layout.layer6View, "alpha", new float[]{this.layout.layer6View.getAlpha(), 0.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{layer7Fade, layer5Fade, layer6Fade});
        set.setDuration(2000L);
        set.start();
        // The listener is added after start() and is built with this listener as its argument.
        set.addListener(new ScanFlagResetListener(this));
    }
}
