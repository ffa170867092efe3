/*
 * Sets the drag image's right edge to each animated int value, so the image widens or narrows
 * while its left edge stays put.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragViewRightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private DragImageView dragImage;

    DragViewRightUpdateListener(DragImageView dragImageView) {
        dragImage = dragImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        dragImage.setRight(value);
    }
}
