/*
 * When the animation it listens to ends, fades the layout's mom and dad text views to full opacity
 * over one second each, but only if it was built with visible set to true; otherwise the end
 * callback does nothing more.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BabyScanFadeInListener extends AnimatorListenerAdapter
{
    private BabyScanHeadLayout scanLayout;
    private boolean visible;

    BabyScanFadeInListener(BabyScanHeadLayout layout, boolean visible)
    {
        this.scanLayout = layout;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);

        if (!visible) {
            return;
        }

        scanLayout.momTv.animate().alpha(1.0f).setDuration(1000).start();
        scanLayout.dadTv.animate().alpha(1.0f).setDuration(1000).start();
    }
}
