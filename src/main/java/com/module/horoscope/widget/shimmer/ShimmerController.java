/*
 * One animator serves whichever view was passed to start last. Starting on another view turns the
 * previous one back to plain text and keeps the sweep going without a restart, and each frame's
 * value goes to the current view's setProgress. stop cancels the sweep and lets go of the view.
 */
package com.module.horoscope.widget.shimmer;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs the sweep of one ShimmerTextView at a time: a repeating 0 to 1 animator whose value is the
 * band's place on the text.
 */
public class ShimmerController implements ValueAnimator.AnimatorUpdateListener {

    private final ValueAnimator animator;
    private ShimmerTextView view;

    public ShimmerController() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public void start(ShimmerTextView view) {
        if (this.view != null && this.view != view) {
            this.view.setShimmering(false);
        }
        this.view = view;
        view.setShimmering(true);
        // The guard keeps a running sweep from jumping back to 0 when start is called again or for
        // another view.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
        if (view != null) {
            view.setShimmering(false);
            view = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view != null) {
            view.setProgress((float) animation.getAnimatedValue());
        }
    }
}
