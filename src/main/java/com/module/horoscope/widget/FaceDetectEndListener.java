/*
 * When the attached animation ends, runs the base handler and then starts the FaceDetectView's lip
 * segment animation, so the two run one after the other.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceDetectEndListener extends AnimatorListenerAdapter {
    private FaceDetectView view;

    FaceDetectEndListener(FaceDetectView view) {
        this.view = view;
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.startLipSegmentAnimation();
    }
}
