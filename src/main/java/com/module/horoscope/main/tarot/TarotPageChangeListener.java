/*
 * Reports which tarot result page the user settles on; the scroll-progress and scroll-state
 * callbacks are left empty, so only page selection is tracked.
 */
package com.module.horoscope.main.tarot;

import android.support.v4.view.ViewPager;

import android.arch.lifecycle.EventAgent;

final class TarotPageChangeListener implements ViewPager.OnPageChangeListener {
    private TarotMeaningDelegate delegate;

    TarotPageChangeListener(TarotMeaningDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Pages 0, 1 and 2 map to past, present and future; any other index sends no event.
        if (position == 0) {
            EventAgent.trackTarotResultChange("past");
        }
        if (position == 1) {
            EventAgent.trackTarotResultChange("present");
        }
        if (position == 2) {
            EventAgent.trackTarotResultChange("future");
        }
    }
}
