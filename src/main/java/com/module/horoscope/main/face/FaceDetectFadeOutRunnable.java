/*
 * Fades a FaceDetectAnimLayout's face view and scan view together from fully opaque to transparent
 * over 1500 ms. A ScanRevealListener is attached to the set; it gets this runnable and reaches the
 * layout through the package-visible field.
 */
package com.module.horoscope.main.face;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class FaceDetectFadeOutRunnable implements Runnable {
    final FaceDetectAnimLayout layout;

    FaceDetectFadeOutRunnable(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        ObjectAnimator faceObjectAnimator = ObjectAnimator.ofFloat(layout.faceView, "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator scanObjectAnimator = ObjectAnimator.ofFloat(layout.scanView, "alpha", new float[]{1.0F, 0.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500L);
        animatorSet.playTogether(faceObjectAnimator, scanObjectAnimator);
        animatorSet.start();
        animatorSet.addListener(new ScanRevealListener(this));
    }
}
