package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceDetectFinishListener extends AnimatorListenerAdapter {
    private FaceDetectView view;

    FaceDetectFinishListener(FaceDetectView view) {
        this.view = view;
    }

    /**
     * Hides the overlay, then starts the left-eye and left-brow segments together.
     */
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.animLayout.hideOverlay();
        this.view.startLeftEyeSegmentAnimation();
        this.view.startLeftBrowSegmentAnimation();
    }
}
