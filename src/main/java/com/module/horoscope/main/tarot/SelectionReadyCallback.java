/*
 * Action callback for the selection page. Once the cards have been flopped, it records a tarot
 * open click and plays the three-card reveal animation.
 */
package com.module.horoscope.main.tarot;

import android.arch.lifecycle.EventAgent;

final class SelectionReadyCallback implements TarotActionListener {

    final TarotSelectionDelegate delegate;

    SelectionReadyCallback(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAction() {
        // Until cardsFlopped is true, the action records nothing and plays nothing.
        if (delegate.cardsFlopped) {
            EventAgent.trackTarotOpenClick();
            delegate.threeTarotLayout.playRevealAnimation(new RevealAnimationEndListener(this));
        }
    }
}
