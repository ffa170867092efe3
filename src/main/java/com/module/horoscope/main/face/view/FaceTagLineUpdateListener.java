/*
 * Forwards each animation frame to a FaceTagLineView by copying the animator's current Float into
 * its progress field and posting a redraw.
 */
package com.module.horoscope.main.face.view;

import android.animation.ValueAnimator;

/**
 * className:FaceTagLineUpdateListener
 */
final class FaceTagLineUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private FaceTagLineView view;

    FaceTagLineUpdateListener(FaceTagLineView v) {
        view = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values; an int-valued animator would
        // throw ClassCastException here.
        view.progress = (Float) animation.getAnimatedValue();
        view.postInvalidate();
    }
}
