/*
 * Animator listener that, when a rotation animation ends, sets the dragged card to the angle the
 * group view stores for that card's index.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RotationEndAnimatorListener extends AnimatorListenerAdapter {

    private TarotCardGroupView cardGroupView;
    private DragImageView dragImageView;
    private int index;

    RotationEndAnimatorListener(TarotCardGroupView cardGroupView, DragImageView dragImageView, int index) {
        this.cardGroupView = cardGroupView;
        this.dragImageView = dragImageView;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Snapping to the stored angle leaves the view exactly on the recorded value. The
        // rotations entry at this index must be an Integer.
        dragImageView.setRotation((Integer) cardGroupView.rotations.get(index));
    }
}
