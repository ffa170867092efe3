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
        // At the left eye: its tag shows, then the left eye and brow dots are drawn.
        super.onAnimationEnd(animation);

        layout.hideLeftEyeTag();
        layout.faceDetectView.startLeftFaceAnimation();

    }
}
