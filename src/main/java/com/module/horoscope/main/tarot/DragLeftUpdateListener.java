/*
 * Copies each animated integer value into the drag image's left edge, moving it frame by frame.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragLeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private DragImageView dragImage;

    DragLeftUpdateListener(DragImageView dragImageView) {
        dragImage = dragImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator, such as ValueAnimator.ofInt.
        int value = (int) animation.getAnimatedValue();
        dragImage.setLeft(value);
    }
}
