package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandResultFetchListener extends AnimatorListenerAdapter
{
    private PalmEndAnimListener startAction;

    HandResultFetchListener(PalmEndAnimListener startAction)
    {
        this.startAction = startAction;
    }

    /**
     * When the animation ends, requests the hand result from the layout reached through
     * startAction.task.
     */
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        startAction.task.layout.getHandResult();
    }
}
