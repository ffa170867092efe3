package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandLayoutFingerEndListener extends AnimatorListenerAdapter
{
    private HandLayoutDelayTask task;

    HandLayoutFingerEndListener(HandLayoutDelayTask task)
    {
        this.task = task;
    }

    /**
     * After the finger animation, the palm-line state is shown and its caption slides in with no
     * listener. The "palm_line" progress marker is set last.
     */
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        this.task.layout.showPalmLineState();
        task.layout.palmLineAnimLayout.animateIn(null);
        this.task.layout.progress = "palm_line";
    }
}
