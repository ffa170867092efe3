/*
 * Feeds each animated Float into FaceDetectView's left-brow progress and requests a redraw.
 * postInvalidate also works from threads other than the UI thread.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceDetectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private FaceDetectView faceView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.faceView.leftBrowProgress = (Float) animation.getAnimatedValue();
        this.faceView.postInvalidate();
    }

    FaceDetectUpdateListener(FaceDetectView faceDetectView) {
        this.faceView = faceDetectView;
    }
}
