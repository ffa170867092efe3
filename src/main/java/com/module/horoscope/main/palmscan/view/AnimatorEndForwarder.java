/*
 * Forwards the end of an animation to a wrapped listener and keeps the HandLineView it was built
 * with next to that listener.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorEndForwarder extends AnimatorListenerAdapter {

    private HandLineView lineView;
    private AnimatorListenerAdapter listener;

    AnimatorEndForwarder(HandLineView lineView, AnimatorListenerAdapter listener) {
        this.lineView = lineView;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only the end event is passed on; start, cancel and repeat events stop at the empty
        // adapter methods inherited here.
        listener.onAnimationEnd(animation);
    }

}
