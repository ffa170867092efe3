/*
 * When the watched animation ends, runs two steps on the owning layout in a fixed order: playBlTag
 * first, then finishPalmLineAnim.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointResetListener extends AnimatorListenerAdapter
{
    private HandPointView pointView;

    HandPointResetListener(HandPointView pointView)
    {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        this.pointView.layout.playBlTag();
        this.pointView.layout.finishPalmLineAnim();
    }
}
