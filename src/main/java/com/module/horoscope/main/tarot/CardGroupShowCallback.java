package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the card fan is spread, the "get meaning" panel learns its mode (VIP or not), which its
 * click reads.
 */
final class CardGroupShowCallback extends AnimatorListenerAdapter {
    private TarotSelectionDelegate delegate;

    CardGroupShowCallback(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        delegate.adVideoLayout.updateMode();
    }
}
