/*
 * On each animation frame, shows the animated integer as a percentage label and as the progress
 * bar value; for example, 42 gives the text "42%" and progress 42.
 */
package com.module.horoscope.main.face;

import android.animation.ValueAnimator;

final class FaceDetectProgressListener implements ValueAnimator.AnimatorUpdateListener {

    private FaceDetectAnimLayout layout;

    FaceDetectProgressListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast only works for an animator built with int values; float values would throw
        // ClassCastException here.
        int cur = (int) animation.getAnimatedValue();
        String value = cur + "%";
        layout.percentText.setText(value);
        layout.detectProgress.setProgress(cur);
    }
}
