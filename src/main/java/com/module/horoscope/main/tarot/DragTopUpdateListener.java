/*
 * Animator update listener that drives one DragImageView's top edge from an integer animation.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragTopUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private DragImageView dragImageView;

    DragTopUpdateListener(DragImageView dragImageView) {
        this.dragImageView = dragImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator offsetAnimator) {
        // setTop moves only the top edge, and the view's bottom stays where it was.
        int currentTop = (Integer) offsetAnimator.getAnimatedValue();
        dragImageView.setTop(currentTop);
    }
}
