/*
 * Copies each animated integer value into the drag image's rotation, turning it frame by frame.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragRotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private DragImageView dragImage;

    DragRotationUpdateListener(DragImageView dragImageView) {
        dragImage = dragImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to int, so rotation moves in whole degrees.
        int value = (int) animation.getAnimatedValue();
        dragImage.setRotation(value);
    }
}
