package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the layout animation.
 */
final class LayoutAnimEndListener extends AnimatorListenerAdapter {

    private FaceDetectAnimLayout layout;

    LayoutAnimEndListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // 启动定时器
        this.layout.timer.start();
        this.layout.finishAnimation();
    }

}
