/*
 * Animator update listener that moves a DragImageView by setting its top to each animated value.
 * It stores the group view but never reads it.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class CardTopUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private TarotCardGroupView cardGroupView;
    private DragImageView dragImageView;

    CardTopUpdateListener(TarotCardGroupView cardGroupView, DragImageView dragImageView) {
        this.cardGroupView = cardGroupView;
        this.dragImageView = dragImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator offsetAnimator) {
        // The animator must produce Integer values, such as one built with ValueAnimator.ofInt, or
        // this cast throws.
        int currentTop = (Integer) offsetAnimator.getAnimatedValue();
        dragImageView.setTop(currentTop);
    }
}
