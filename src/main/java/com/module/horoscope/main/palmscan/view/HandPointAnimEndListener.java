/*
 * Animator listener that, when a HandPointView's animation ends, asks that view's layout to play
 * its tag.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointAnimEndListener extends AnimatorListenerAdapter {

    private HandPointView view;
    HandPointAnimEndListener(HandPointView view1) {
        view=view1;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.layout.playAlTag();
    }
}
