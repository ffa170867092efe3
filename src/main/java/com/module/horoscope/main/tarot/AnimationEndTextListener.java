/*
 * When the animation it listens to ends, sets string resource di on the delegate's three-tarot
 * layout, reading the layout through the delegate at that moment.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import faceapp.aging.ai.face.scanner.R;

final class AnimationEndTextListener extends AnimatorListenerAdapter {
    private TarotSelectionDelegate delegate;

    AnimationEndTextListener(TarotSelectionDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs after the adapter's own end handling, so the text changes only once the animation
        // has fully finished.
        delegate.threeTarotLayout.setText(R.string.di);
    }
}
