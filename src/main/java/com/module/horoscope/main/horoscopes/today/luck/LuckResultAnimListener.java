/*
 * Runs when the restored result layout finishes fading in. Only when three saved numbers were
 * passed does it write the number and color texts from the delegate's luckNumber and colorKey,
 * then slide them in from 100 px below over 1500 ms. With fewer parts the texts stay unchanged
 * until the third ball's own listener fills them in.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import faceapp.aging.ai.face.scanner.R;

import unnamed.RetryBackoff;

final class LuckResultAnimListener extends AnimatorListenerAdapter {

    private LuckNumberColorDelegate delegate;
    private String[] numbers;

    LuckResultAnimListener(LuckNumberColorDelegate delegate, String[] numbers) {
        this.delegate = delegate;
        this.numbers = numbers;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (numbers.length == 3) {
            delegate.numberTv.setText(RetryBackoff.getApplicationContext().getResources().getText(R.string.ge) + delegate.luckNumber);
            delegate.colorTv.setText(RetryBackoff.getApplicationContext().getResources().getText(R.string.gb) + delegate.colorKey);

            delegate.textLayout.setTranslationY(100);
            delegate.textLayout.setAlpha(0.0f);
            delegate.textLayout.animate().alpha(1.0f).translationY(0).setDuration(1500).setInterpolator(new FastOutSlowInInterpolator()).start();
        }
    }
}
