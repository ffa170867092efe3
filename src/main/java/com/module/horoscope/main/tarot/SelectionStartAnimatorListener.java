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
        // Forwards the start of the animation to the selection delegate through its access$5500
        // hook.
        TarotSelectionDelegate.access$5500(selectionHolder.delegate);
    }
}
