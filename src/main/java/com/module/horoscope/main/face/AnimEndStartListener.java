package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimEndStartListener extends AnimatorListenerAdapter {

    private FaceDetectAnimLayout layout;

    AnimEndStartListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // At the mouth: its tag shows, then the lip dots are drawn.
        super.onAnimationEnd(animation);

        layout.hideMouthTag();
        layout.faceDetectView.startLipAnimation();
    }
}
