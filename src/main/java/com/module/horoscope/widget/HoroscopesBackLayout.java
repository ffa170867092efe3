/*
 * Turns the circle image endlessly, one full turn every 30 seconds, and lets it be paused and
 * started again at the angle where it stopped.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import faceapp.aging.ai.face.scanner.R;

public class HoroscopesBackLayout extends ConstraintLayout implements ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator rotateAnimator;
    private AppCompatImageView circleImage;
    /**
     * Angle the circle had when last paused; each animation pass adds 0 to 360 degrees on top of
     * it.
     */
    private float baseRotation = 0f;

    public HoroscopesBackLayout(Context context) {
        super(context);
    }

    public HoroscopesBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoroscopesBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview nothing is set up.
        if (isInEditMode()) {
            return;
        }
        circleImage = findViewById(R.id.circle_iv);
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotateAnimator.setDuration(30000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Value 0.25 with base 0 gives 90 degrees; with base 90 it gives 180.
        circleImage.setRotation(baseRotation + value * 360F);
    }

    public final void pauseRotation() {
        if (!rotateAnimator.isRunning()) {
            return;
        }
        // Captured before end(), because ending jumps the value to 1 and sets base plus 360
        // degrees, which looks the same. Paused at 90 degrees, the base becomes 90, end() leaves
        // 450, and the next start resumes at 90.
        baseRotation = circleImage.getRotation();
        rotateAnimator.end();
    }

    public final void startRotation() {
        if (rotateAnimator.isRunning()) {
            return;
        }
        rotateAnimator.start();
    }
}
