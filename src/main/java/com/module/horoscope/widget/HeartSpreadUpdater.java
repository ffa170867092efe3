/*
 * On every animation frame, both number tickers of a FaceHeartSpreadLayout show a randomly chosen
 * entry of its digits array.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

import java.util.Random;

final class HeartSpreadUpdater implements ValueAnimator.AnimatorUpdateListener {

    private FaceHeartSpreadLayout heartLayout;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A new Random is created on each call. An empty digits array makes nextInt(0) throw
        // IllegalArgumentException.
        heartLayout.leftNumberTicker.setText(heartLayout.digits[(new Random()).nextInt(heartLayout.digits.length)], false);
        heartLayout.rightNumberTicker.setText(heartLayout.digits[(new Random()).nextInt(heartLayout.digits.length)], false);
    }

    HeartSpreadUpdater(FaceHeartSpreadLayout faceHeartSpreadLayout) {
        this.heartLayout = faceHeartSpreadLayout;
    }
}
