/*
 * Makes two ring images spread outward and fade in an endless loop while a capture is active. Each
 * ring gets a set that scales it from 0.5 to its own size and fades alpha from 0.5 to 0 over one
 * linear second. Both sets play together in animatorSet, which onCaptureStart starts and
 * onCaptureStop cancels.
 */
package com.module.horoscope.camera.base.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.camera.base.AnimConstraintLayout;
import com.module.horoscope.camera.base.CameraCallback;

import faceapp.aging.ai.face.scanner.R;

public class SpreadLayout extends AnimConstraintLayout implements CameraCallback {

    private AppCompatImageView outerRing1;
    private AppCompatImageView outerRing2;
    private AppCompatImageView centerImage;

    private AnimatorSet animatorSet = null;

    public SpreadLayout(Context context) {
        super(context);
    }

    public SpreadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpreadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        outerRing1 = (AppCompatImageView) findViewById(R.id.outer1);
        outerRing2 = (AppCompatImageView) findViewById(R.id.outer2);
        centerImage = (AppCompatImageView) findViewById(R.id.center);

        AnimatorSet propertyAnimatorSet = createFadeAnimator(outerRing1, 0.6f);
        AnimatorSet propertyAnimatorSet2 = createFadeAnimator(outerRing2, 0.7f);

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.playTogether(propertyAnimatorSet, propertyAnimatorSet2);
    }

    /**
     * Example with targetSize 0.6: halfway through a cycle the ring is at alpha 0.25 and scale
     * 0.55, then the default RESTART mode snaps it back to 0.5 and 0.5.
     */
    private static AnimatorSet createFadeAnimator(View target, float targetSize) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.5f, 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 0.5f,
                targetSize);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 0.5f,
                targetSize);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet propertyAnimatorSet = new AnimatorSet();
        propertyAnimatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        // Duration and interpolator set on the AnimatorSet apply to all three children, keeping
        // alpha and scale in step.
        propertyAnimatorSet.setDuration(1000);
        propertyAnimatorSet.setInterpolator(new LinearInterpolator());

        return propertyAnimatorSet;
    }

    @Override
    public final void onCaptureStart() {
        // Starts only when idle, and the stop below acts only when running, so repeated capture
        // callbacks don't restart the loop.
        if (animatorSet == null || animatorSet.isRunning()) {
            return;
        }
        animatorSet.start();
    }

    @Override
    public final void onCaptureStop() {
        if (animatorSet == null || !animatorSet.isRunning()) {
            return;
        }
        animatorSet.cancel();
    }
}
