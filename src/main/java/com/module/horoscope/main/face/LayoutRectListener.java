/*
 * On each animation frame, stores the animated Rect as the layout's innerRingBounds and lays out
 * the inner ring view to those exact edges, so the ring follows the animator.
 */
package com.module.horoscope.main.face;

import android.animation.ValueAnimator;
import android.graphics.Rect;

final class LayoutRectListener implements ValueAnimator.AnimatorUpdateListener {

    private FaceDetectAnimLayout layout;
	
    LayoutRectListener(FaceDetectAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        layout.innerRingBounds = (Rect) animator.getAnimatedValue();
        layout.innerRingLayout.layout(layout.innerRingBounds.left, layout.innerRingBounds.top, layout.innerRingBounds.right, layout.innerRingBounds.bottom);
    }
}
