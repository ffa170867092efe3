/*
 * Runs when the line-and-parallelogram animation set ends and starts the typing step. It registers
 * a FaceTagTypeListener that carries the same callback on the tag text, then types out the text
 * the tag already holds.
 */
package com.module.horoscope.main.face.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 标签线段动画完成监听器
 *
 */
final class FaceTagAnimatorListener extends AnimatorListenerAdapter {
    private FaceTagLayout layout;

    private AnimationEndCallback callback;

    FaceTagAnimatorListener(FaceTagLayout layout, AnimationEndCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The type listener is set before typing starts, so it is in place for the typing events.
        layout.tagText.setOnTypeViewListener(new FaceTagTypeListener(layout, callback));
        layout.tagText.typeText(layout.tagText.getText().toString());
    }
}
