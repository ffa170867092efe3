package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the right eye: its tag shows, then the right eye and brow dots are drawn.
 */
final class LayoutAnimEndListener extends AnimatorListenerAdapter {

    private FaceDetectAnimLayout layout;

    LayoutAnimEndListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.layout.hideRightEyeTag();
        this.layout.faceDetectView.startRightFaceAnimation();
    }

}
