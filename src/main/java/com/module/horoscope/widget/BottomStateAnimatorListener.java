/*
 * Animation listener that, when an animation ends, reads the bottom state listener of its
 * ScanBottomStateLayout if one is set.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BottomStateAnimatorListener extends AnimatorListenerAdapter {

    private ScanBottomStateLayout layout;

    BottomStateAnimatorListener(ScanBottomStateLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The null check covers a layout whose listener was never set.
        if (layout.bottomStateListener != null) {
            ReadyListener listener = layout.bottomStateListener;
        }
    }
}
