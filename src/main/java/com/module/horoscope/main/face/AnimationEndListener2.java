package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Calls the layout's callback once its animation finishes.
 */
final class AnimationEndListener2 extends AnimatorListenerAdapter {
    private FaceDetectAnimLayout layout;

    AnimationEndListener2(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    /**
     * Reads layout.animCallback with no null check, so it must be set before any animation using
     * this listener ends.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.animCallback.onAnimationFinished();
    }
}
