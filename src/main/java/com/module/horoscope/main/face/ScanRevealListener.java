/*
 * Runs when the reveal animation ends. It hides the hint and tip views, starts the layout's
 * animHelper and animates the layout's range from 80 to 100 over 2 seconds, with
 * AnimationEndListener attached for the end.
 */
package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

final class ScanRevealListener extends AnimatorListenerAdapter {
    final FaceDetectFadeOutRunnable owner;

    ScanRevealListener(FaceDetectFadeOutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.layout.hintView.setVisibility(View.GONE);
        owner.layout.tipView.setVisibility(View.GONE);
        owner.layout.animHelper.start();
        ValueAnimator progressAnim = owner.layout.animateRange(80, 100);
        progressAnim.setDuration(2000);
        progressAnim.addListener(new AnimationEndListener(this));
        progressAnim.start();
    }
}
