/*
 * When the attached animation ends, hides the layout's nose tag and then starts the nose animation
 * on its face detect view, chaining one animation into the next.
 */
package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FaceDetectAnimEndListener extends AnimatorListenerAdapter {

    private FaceDetectAnimLayout layout;

    FaceDetectAnimEndListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.hideNoseTag();
        layout.faceDetectView.startNoseAnimation();
    }
}
