/*
 * A ring overlay that grows from nothing, then keeps rotating its ring and line images, and
 * shrinks away when asked. Every animator is built once in onFinishInflate, so startAnimation and
 * hideRing do nothing before inflation because their sets are still null. Because the rotations
 * repeat forever, expandSet does not finish on its own: it runs until it is cancelled by hideRing
 * or by detachment from the window.
 */
package com.module.horoscope.main.face;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

public class InnerRingLayout extends FrameLayout {

    private AppCompatImageView innerRingImage;
    private AppCompatImageView lineImage;
    private AnimatorSet expandSet;
    private AnimatorSet shrinkSet;

    public InnerRingLayout(Context context) {
        super(context);
    }

    public InnerRingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InnerRingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        innerRingImage = (AppCompatImageView) findViewById(R.id.inner_ring_iv);
        lineImage = (AppCompatImageView) findViewById(R.id.inner_ring_line_iv);

        // The view starts at zero scale, so it stays invisible until the grow phase runs.
        setScaleX(0);
        setScaleY(0);
        ObjectAnimator firstScaleAnim1 = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        ObjectAnimator firstScaleAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);

        ObjectAnimator secondScaleAnim1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f);
        ObjectAnimator secondScaleAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);

        ObjectAnimator lineRotAnim = ObjectAnimator.ofFloat(lineImage, "rotation", 0, AppUtils.randomOffset(-60), AppUtils.randomOffset(10));
        // With INFINITE repeats and REVERSE mode, each rotation swings back and forth through its
        // keyframes without end.
        lineRotAnim.setRepeatCount(ValueAnimator.INFINITE);
        lineRotAnim.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator innerRingRotAnim = ObjectAnimator.ofFloat(innerRingImage, "rotation", 0, AppUtils.randomOffset(-60), AppUtils.randomOffset(10), AppUtils.randomOffset(5));
        innerRingRotAnim.setRepeatCount(ValueAnimator.INFINITE);
        innerRingRotAnim.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet firstScaleSet = new AnimatorSet();
        firstScaleSet.playTogether(firstScaleAnim1, firstScaleAnim2);
        firstScaleSet.setDuration(800);

        AnimatorSet rotSet = new AnimatorSet();
        rotSet.playTogether(lineRotAnim, innerRingRotAnim);
        // On an AnimatorSet, setDuration applies 3000 ms to each child, so one pass through the
        // rotation keyframes takes 3 seconds.
        rotSet.setDuration(3000);

        if (expandSet == null) {
            expandSet = new AnimatorSet();
            // The scale-up runs for 800 ms first, and the endless rotation begins only after it
            // ends.
            expandSet.playSequentially(firstScaleSet, rotSet);
        }

        if (shrinkSet == null) {
            shrinkSet = new AnimatorSet();
            shrinkSet.playTogether(secondScaleAnim1, secondScaleAnim2);
            shrinkSet.setDuration(800);
        }
    }

    public final void startAnimation() {
        // The running check keeps a second call from restarting the set partway through.
        if (expandSet != null && !expandSet.isRunning())
            expandSet.start();
    }

    private void stopAnimation() {
        if (expandSet != null && expandSet.isRunning())
            expandSet.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public final void hideRing() {
        // The shrink has its own explicit start and end values, from 1 to 0 over 800 ms. The
        // endless rotation is then cancelled so that it does not keep running on a hidden ring.
        if (shrinkSet != null && !shrinkSet.isRunning())
            shrinkSet.start();
        stopAnimation();
    }
}
