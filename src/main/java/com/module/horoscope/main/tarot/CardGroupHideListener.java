/*
 * Runs when the delegate's card fan animation ends; a cancelled animation ends too, so the fan is
 * hidden then as well.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the card fan has faded out, it leaves the page.
 */
final class CardGroupHideListener extends AnimatorListenerAdapter {
    private TarotSelectionDelegate delegate;

    CardGroupHideListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so the hidden fan no longer takes space or gets touches.
        delegate.cardGroupView.setVisibility(View.GONE);
    }
}
