package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceDetectFinishListener extends AnimatorListenerAdapter {
    private FaceDetectView view;

    FaceDetectFinishListener(FaceDetectView view) {
        this.view = view;
    }

    /**
     * Sends the ring on to the right eye, then starts the left-eye and left-brow segments together.
     */
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.animLayout.startRightBrowAnimation();
        this.view.startLeftEyeSegmentAnimation();
        this.view.startLeftBrowSegmentAnimation();
    }
}
