/*
 * Listener for the end of an animation tied to a HandLayoutStartTask: it switches the task's
 * layout to the generating state, then slides the generating layout in, passing a
 * HandResultFetchListener that holds this listener.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PalmEndAnimListener extends AnimatorListenerAdapter {

    final HandLayoutStartTask task;
    PalmEndAnimListener(HandLayoutStartTask task) {
        this.task = task;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        task.layout.showGeneratingState();
        task.layout.generatingAnimLayout.animateIn(new HandResultFetchListener(this));
    }
}
