/*
 * When the animation it listens to ends, the hand point view's layout plays the little tag
 * animation next.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointLittleTagListener extends AnimatorListenerAdapter {

    private HandPointView view;

    HandPointLittleTagListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.layout.playLittleTag();
    }

}
