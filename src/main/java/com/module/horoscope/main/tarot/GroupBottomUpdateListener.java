/*
 * Applies an int animator's values to the bottom edge of one child image; the group view is held
 * alongside that child.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class GroupBottomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private DragImageView dragImage;
    private TarotCardGroupView groupView;

    GroupBottomUpdateListener(TarotCardGroupView groupView, DragImageView view) {
        this.groupView = groupView;
        this.dragImage = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator, such as ValueAnimator.ofInt.
        int value = (int) animation.getAnimatedValue();
        dragImage.setBottom(value);
    }
}
