package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScanFlagResetListener extends AnimatorListenerAdapter {

    private MagicBallAnimListener layout;

    ScanFlagResetListener(MagicBallAnimListener layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Clears the layout's cancelled flag. onAnimationEnd also runs after a cancel.
        layout.layout.animationEnabled = false;
    }
}
