/*
 * When the outgoing view's animation ends, removes that view from layout, makes the view for the
 * switcher's current state visible, and fades it in over 250 ms.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class StateSwitchListener extends AnimatorListenerAdapter
{
    private MultiStateView switcher;
    private View fromView;

    StateSwitchListener(MultiStateView switcher, View view)
    {
        this.switcher = switcher;
        this.fromView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        fromView.setVisibility(View.GONE);
        // The state is read when the animation ends, so a change made during the outgoing
        // animation shows the newest state's view.
        switcher.getView(switcher.state).setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(switcher.getView(switcher.state), "alpha", 0, 1)
                .setDuration(250)
                .start();
    }
}
