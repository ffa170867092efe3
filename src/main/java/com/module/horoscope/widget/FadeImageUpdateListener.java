/*
 * Copies each Integer value of a ValueAnimator into the FadeImageView's alpha field, then calls
 * postInvalidate to request a redraw from any thread.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeImageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private FadeImageView view;
    FadeImageUpdateListener(FadeImageView view){
        this.view = view;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast means the animator must produce Integer values, such as one built with ofInt.
        view.alpha = (Integer) animator.getAnimatedValue();
        view.postInvalidate();
    }
}
