/*
 * Bottom-tab page that shows two rings pulsing around a center dot. Each ring runs an endless
 * animation that grows it from half size while fading it from half opacity to invisible over 2.5
 * seconds. The two rings reach different final scales. Both animations start when the view is
 * created, are cancelled when the root view leaves the window, and restart when it returns.
 */
package com.module.horoscope.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ui.core.bottom.BottomItemDelegate;

import faceapp.aging.ai.face.scanner.R;

public class SimpleDelegate extends BottomItemDelegate {

    private AppCompatImageView outerRing2;
    private AppCompatImageView outerRing1;
    private AppCompatImageView centerDot;

    @Override public final Object getLayoutId() { return R.layout.gg; }

    @Override public final void initViews(View view) {
        this.outerRing1 = view.findViewById(R.id.outer1);
        this.outerRing2 = view.findViewById(R.id.outer2);
        this.centerDot = view.findViewById(R.id.center);
    }

    @Override public final void onViewCreated(Bundle savedInstanceState, View rootView) {
        // The animators target the ring views found in initViews, so those must be set before this
        // runs.
        final AnimatorSet set1 = createPulseAnimator(this.outerRing1, 0.6f);
        final AnimatorSet set2 = createPulseAnimator(this.outerRing2, 0.7f);
        set1.start();
        set2.start();
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                // Cancel clears isStarted, so reattaching restarts each set from the beginning,
                // while a set still running is left alone.
                if (!set1.isStarted()) set1.start();
                if (!set2.isStarted()) set2.start();
            }

            @Override public void onViewDetachedFromWindow(View v) {
                set1.cancel();
                set2.cancel();
            }
        });
    }

    private static AnimatorSet createPulseAnimator(View view, float scale) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 0.0f);
        // Example: the first ring scales from 0.5 to 0.6 and the second from 0.5 to 0.7, so the
        // second spreads wider.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, scale);
        // A count of -1 is ValueAnimator.INFINITE. It is set on each child because AnimatorSet has
        // no repeat count, so the set never ends on its own.
        alphaAnimator.setRepeatCount(-1);
        scaleXAnimator.setRepeatCount(-1);
        scaleYAnimator.setRepeatCount(-1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        // A duration on the set overrides each child's, so alpha and scale stay in lockstep.
        set.setDuration(2500L);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }
}
