/*
 * Animation listener that acts when the animation starts. It shows the delegate's tab bar and
 * ViewPager, then fills the result pages from the HandResultInfo captured at construction through
 * the static PalmResultingDelegate.setupResultPages.
 */
package com.module.horoscope.main.palmscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.module.horoscope.net.starparty.bean.HandResultInfo;

final class PalmResultAnimatorListener extends AnimatorListenerAdapter {

    private PalmResultingDelegate delegate;
    private HandResultInfo resultInfo;

    PalmResultAnimatorListener(PalmResultingDelegate delegate, HandResultInfo resultInfo) {
        this.delegate = delegate;
        this.resultInfo = resultInfo;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The views are made visible before setupResultPages runs, so the pages are built into
        // containers that are already shown.
        delegate.tabLayout.setVisibility(View.VISIBLE);
        delegate.viewPager.setVisibility(View.VISIBLE);
        PalmResultingDelegate.setupResultPages(delegate, resultInfo);
    }
}
