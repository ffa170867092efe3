package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointEndListener3 extends AnimatorListenerAdapter {

    private HandPointView view;

    HandPointEndListener3(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cancelling an animator also calls onAnimationEnd, so a cancel plays the tag too.
        view.layout.playLittleTag();
    }

}
