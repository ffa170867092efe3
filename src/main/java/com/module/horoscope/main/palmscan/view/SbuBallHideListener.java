/*
 * When the watched animation ends, hides the ball layout's energetic, trust and creative texts
 * with GONE, so they also stop taking up space in the layout.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SbuBallHideListener extends AnimatorListenerAdapter
{

    private SbuBallAnimLayout layout;

    SbuBallHideListener(SbuBallAnimLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        layout.energeticText.setVisibility(View.GONE);
        layout.trustText.setVisibility(View.GONE);
        layout.creativeText.setVisibility(View.GONE);
    }
}
