package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束监听器
 */
final class AnimEndFinishListener extends AnimatorListenerAdapter {

    private FaceDetectAnimLayout layout;

    AnimEndFinishListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The listener hears about the finish before the layout runs its own finishing step.
        super.onAnimationEnd(animation);

        layout.listener.onDetectFinish();
        layout.finishDetectAnim();

    }
}
