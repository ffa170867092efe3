/*
 * When the watched animation ends, moves the hand sequence on by calling playWlTag on the layout
 * that owns the point view.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointFinishListener extends AnimatorListenerAdapter
{
    private HandPointView pointView;

    HandPointFinishListener(HandPointView pointView)
    {
        this.pointView = pointView;
    }

    @Override
    public final void  onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        this.pointView.layout.playWlTag();
    }
}
