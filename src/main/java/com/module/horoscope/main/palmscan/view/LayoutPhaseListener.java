/*
 * Turns an int animator's value into timed steps: the shine text in one window, the ball animation
 * in a later one, with the layout's textShown flag marking whether the current window has already
 * fired.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

final class LayoutPhaseListener implements ValueAnimator.AnimatorUpdateListener
{

    private SbuMutiLanguageTextLayout layout;

    LayoutPhaseListener(SbuMutiLanguageTextLayout layout)
    {
        this.layout = layout;
    }

    // Each window of the cycle triggers its action only once: the shine text
    // between 500 and 1000, the ball animation between 3000 and 4000.
    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        int value = (int) animation.getAnimatedValue();
        // The first frame at 0 lands here and sets the Boolean before any branch unboxes it; exact
        // values 500, 1000, 3000 and 4000 match no branch and leave the flag unchanged.
        if (value < 500)
        {
            layout.textShown = false;
        } else if (value > 500 && value < 1000)
        {
            if (!layout.textShown)
            {
                layout.shineText.setText(R.string.mn);
                layout.showShineText();
            }
            layout.textShown = true;
        } else if (value > 1000 && value < 3000)
        {
            layout.textShown = false;
        } else if (value > 3000 && value < 4000)
        {
            // With the phase animator reversing over 0 to 4000, the flag is still true on the way
            // back down, so the ball starts once per round trip while the shine text fires going
            // down and again going up.
            if (!layout.textShown)
            {
                layout.ballAnimLayout.setVisibility(View.VISIBLE);
                layout.ballAnimLayout.startAnimation();
            }
            layout.textShown = true;
        }
    }
}
