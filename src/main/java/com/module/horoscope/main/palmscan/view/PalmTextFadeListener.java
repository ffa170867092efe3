/*
 * Ties the success icon of a PalmTextAnimLayout to another animation: the icon becomes visible but
 * transparent when that animation starts, and fades in over 350 ms once it ends.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class PalmTextFadeListener extends AnimatorListenerAdapter {

    private PalmTextAnimLayout layout;

    PalmTextFadeListener(PalmTextAnimLayout layout) {
        this.layout = layout;

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Alpha is zeroed before the icon is made visible, so it does not appear at full opacity
        // before the fade.
        layout.successIcon.setAlpha(0f);
        layout.successIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.successIcon.animate()
                .alpha(1f)
                .setDuration(350L)
                .start();
    }

}
