package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the ring reaches the face contour, the contour dots are drawn.
 */
final class FaceContourAnimEndListener extends AnimatorListenerAdapter {
    private FaceDetectAnimLayout layout;

    FaceContourAnimEndListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.faceDetectView.startJawAnimation();
    }
}
