package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CardGroupAnimationEndListener extends AnimatorListenerAdapter {
    private TarotCardGroupView cardGroup;
    private AnimatorListenerAdapter adapter;

    CardGroupAnimationEndListener(TarotCardGroupView cardGroup, AnimatorListenerAdapter adapter) {
        this.cardGroup = cardGroup;
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // Every child must be a DragImageView or this cast throws. Dragging is enabled only once
        // the animation ends.
        for (int i = 0; i < cardGroup.getChildCount(); i++) {
            ((DragImageView) cardGroup.getChildAt(i)).setCanDrag(true);
        }
        // The wrapped adapter runs after dragging is enabled and before the group switches to its
        // direct (layoutMode 2) layout.
        adapter.onAnimationEnd(animation);
        cardGroup.layoutMode = 2;
    }
}
