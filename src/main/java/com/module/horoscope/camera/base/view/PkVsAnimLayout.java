/*
 * Plays an entry animation on the vs image, then an endless pulse, driven by the capture
 * callbacks. onFinishInflate builds the entry set, which shrinks scale from 1 to 0.5 while fading
 * alpha from 0.5 to 1 over 300 ms, and the pulse set. It chains them in sequenceSet.
 * onCaptureStart plays the chain, and onCaptureStop cancels it and restores the image's resting
 * look.
 */
package com.module.horoscope.camera.base.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.module.horoscope.camera.base.AnimConstraintLayout;
import com.module.horoscope.camera.base.CameraCallback;

import faceapp.aging.ai.face.scanner.R;

public class PkVsAnimLayout extends AnimConstraintLayout implements CameraCallback {
    private AppCompatImageView vsImage;

    private AnimatorSet sequenceSet;

    private AnimatorSet entrySet;

    private AnimatorSet pulseSet;

    public PkVsAnimLayout(Context context) {
        super(context);
    }

    public PkVsAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkVsAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        vsImage = (AppCompatImageView) findViewById(R.id.vs);
        // Builds the sets once only, so a repeated onFinishInflate does not attach a second group
        // of animators to the same image.
        if (pulseSet != null || entrySet != null || sequenceSet != null) {
            return;
        }

        //===== vsImage pulse animation =====
        pulseSet = new AnimatorSet();
        // Keyframes 0.5 -> 0.6 -> 0.5 begin where the entry set leaves the scale, so the hand-off
        // has no jump; REVERSE on symmetric keyframes repeats the same swell every 600 ms.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(vsImage, "scaleX", 0.5f, 0.6f, 0.5f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(vsImage, "scaleY", 0.5f, 0.6f, 0.5f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        pulseSet.playTogether(scaleX, scaleY);
        pulseSet.setInterpolator(new FastOutSlowInInterpolator());
        pulseSet.setDuration(600);

        //===== vsImage entry animation =======
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(vsImage, "alpha", 0.5f, 1f);
        final ObjectAnimator entryScaleX = ObjectAnimator.ofFloat(vsImage, "scaleX", 1.0f,
                0.5f);
        final ObjectAnimator entryScaleY = ObjectAnimator.ofFloat(vsImage, "scaleY", 1.0f, 0.5f);
        entrySet = new AnimatorSet();
        entrySet.playTogether(alpha, entryScaleX, entryScaleY);
        entrySet.setDuration(300);
        entrySet.setInterpolator(new AccelerateInterpolator());

        sequenceSet = new AnimatorSet();
        // The pulse repeats forever, so the sequence never finishes by itself and stays running
        // until cancelled.
        sequenceSet.playSequentially(entrySet, pulseSet);
    }

    @Override
    public final void onCaptureStart() {
        // Ignores a start while the sequence is already playing.
        if (sequenceSet == null || sequenceSet.isRunning()) {
            return;
        }
        sequenceSet.start();
    }

    @Override
    public final void onCaptureStop() {
        if (sequenceSet == null || !sequenceSet.isRunning()) {
            return;
        }
        sequenceSet.cancel();
        // Restores the values the entry set ends on (scale 0.5, alpha 1), because cancel leaves
        // the properties wherever the last frame put them.
        vsImage.setScaleX(0.5f);
        vsImage.setScaleY(0.5f);
        vsImage.setAlpha(1f);
    }
}
