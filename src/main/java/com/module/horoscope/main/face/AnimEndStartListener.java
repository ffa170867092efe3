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
        // The listener is notified before the detect animation starts. The detect animation is
        // started on every end.
        super.onAnimationEnd(animation);

        layout.listener.onDetectStart();
        layout.startDetectAnim();
    }
}
