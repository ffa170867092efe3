/*
 * Runs after the third ball lands. It fills the number text with a resource prefix plus the joined
 * saved parts for the delegate's dateKey, and the color text with a prefix plus colorKey. It then
 * drops the text block 100 px and makes it transparent, so it slides back up and fades in over
 * 1500 ms.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import faceapp.aging.ai.face.scanner.R;

import unnamed.RetryBackoff;

final class LuckNumberAnimListener extends AnimatorListenerAdapter {

    private LuckNumberColorDelegate delegate;
    private boolean showGuide;

    LuckNumberAnimListener(LuckNumberColorDelegate delegate, boolean showGuide) {
        this.delegate = delegate;
        this.showGuide = showGuide;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        delegate.numberTv.setText(RetryBackoff.getApplicationContext().getResources().getText(R.string.ge) + TodayLuckNumbers.joinParts(delegate.dateKey));
        delegate.colorTv.setText(RetryBackoff.getApplicationContext().getResources().getText(R.string.gb) + delegate.colorKey);

        // The start offset and zero alpha must be set before animate(), otherwise the block would
        // already sit in its final place and nothing would visibly move.
        delegate.textLayout.setTranslationY(100);
        delegate.textLayout.setAlpha(0.0f);
        delegate.textLayout.animate().alpha(1.0f).translationY(0).setDuration(1500).setInterpolator(new FastOutSlowInInterpolator()).start();
    }
}
