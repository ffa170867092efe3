/*
 * Chains the hand point animations: when the animation it watches ends, the owning layout's
 * playMiddleTag step runs next.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointCompleteListener extends AnimatorListenerAdapter
{
    private HandPointView pointView;

    HandPointCompleteListener(HandPointView pointView)
    {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        this.pointView.layout.playMiddleTag();
    }
}
