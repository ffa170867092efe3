/*
 * Runs a timed sequence of texts and animations from a single integer animator by matching each
 * animated value against fixed windows. In a show window, the first frame sets a string on the
 * layout's shineText and calls showShineText, or starts the palm, ball or end animation, and sets
 * textShown so that later frames in the same window do nothing. In a gap window textShown is
 * cleared, so the next show window fires once. Values in no window, such as exactly 10 or 1000,
 * change nothing.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

import faceapp.aging.ai.face.scanner.R;

final class SbuMutiLanguageUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private SbuMutiLanguageTextLayout layout;
    SbuMutiLanguageUpdateListener(SbuMutiLanguageTextLayout layout1) {
        layout=layout1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce int values, as from ValueAnimator.ofInt, or this cast fails.
        int value = (int) animation.getAnimatedValue();
        // Below 10 the flag is cleared, so the first text can show again when the animator
        // restarts.
        if ( value < 10) {
            layout.textShown = false;
        } else if (value > 10 && value < 1000) {
            // textShown works as a one-shot latch: frames at 500 and then 600 set the text only on
            // the 500 frame.
            if (!layout.textShown) {
                layout.shineText.setText(R.string.mq);
                layout.showShineText();
            }
            layout.textShown = true;
        } else if (value > 1000 && value < 8000) {
            layout.textShown = false;
        } else if (value > 8000 && value < 10999) {
            if (!layout.textShown) {
                layout.shineText.setText(R.string.ml);
                layout.showShineText();
            }
            layout.textShown = true;
        } else if (value > 14000 && value < 18000) {
            layout.textShown = false;
        } else if (value > 18000 && value < 19999) {
            if (!layout.textShown) {
                layout.shineText.setText(R.string.mm);
                layout.showShineText();
            }
            layout.textShown = true;
        } else if (value > 20000 && value < 28500) {
            layout.textShown = false;
        } else if (value > 28500 && value < 29999) {
            if (!layout.textShown) {
                layout.shineText.setText(R.string.mo);
                layout.showShineText();
            }
            layout.textShown = true;
        } else if (value > 32000 && value < 34000) {
            layout.textShown = false;
        } else if (value > 34000 && value < 36000) {
            // This window starts the palm animation instead of showing a text.
            if (!layout.textShown) {
                layout.showPalmAnim();
            }
            layout.textShown = true;
        } else if (value > 36000 && value < 38000) {
            layout.textShown = false;
        } else if (value > 38000 && value < 38999) {
            if (!layout.textShown) {
                layout.shineText.setText(R.string.mn);
                layout.showShineText();
            }
            layout.textShown = true;
        } else if (value > 39000 && value < 39500) {
            // Values from 39500 to 40000 match no branch, so the flag stays cleared until the ball
            // window.
            layout.textShown = false;
        } else if (value > 40000 && value < 40500) {
            if (!layout.textShown) {
                layout.showBallAnim();
            }
            layout.textShown = true;
        } else if (value > 40500 && value < 41500) {
            layout.textShown = false;
        } else if (value > 41500) {
            if (!layout.textShown) {
                layout.showEndAnim();
            }
            layout.textShown = true;
        }
    }
}
