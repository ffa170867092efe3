/*
 * When the animation ends, hides the layout's number ticker, shows its mark text, and then, if a
 * listener is set, calls its onDismiss.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HeartSpreadEndListener extends AnimatorListenerAdapter
{
    private HeartSpreadLayout heartLayout;

    HeartSpreadEndListener(HeartSpreadLayout layout)
    {
        this.heartLayout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        heartLayout.numberTickerLayout.setAlpha(0.0f);
        heartLayout.markText.setAlpha(1.0f);

        if (heartLayout.listener != null) {
            heartLayout.listener.onDismiss();
        }
    }

}
