package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceDetectAnimEndListener extends AnimatorListenerAdapter {
    private FaceDetectView view;

    FaceDetectAnimEndListener(FaceDetectView view) {
        this.view = view;
    }

    /**
     * Sends the ring on to the mouth before the nose segment animation starts.
     */
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.animLayout.startJawAnimation();
        this.view.startNoseSegmentAnimation();
    }
}
