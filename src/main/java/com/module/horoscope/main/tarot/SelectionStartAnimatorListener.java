package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SelectionStartAnimatorListener extends AnimatorListenerAdapter {

    private AnimationEndDispatcher selectionHolder;

    SelectionStartAnimatorListener(AnimationEndDispatcher selectionHolder) {
        this.selectionHolder = selectionHolder;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The panel starting to show moves the page to its second stage (see returnToMain).
        TarotSelectionDelegate.switchToSecondMode(selectionHolder.delegate);
    }
}
