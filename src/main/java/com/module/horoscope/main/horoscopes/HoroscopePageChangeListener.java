/*
 * Relays ViewPager page selections to HoroscopesDelegate: each selected position is first tracked,
 * then used with the tab id array passed in at construction to restyle the tabs. Drag offsets and
 * scroll state changes are ignored.
 */
package com.module.horoscope.main.horoscopes;

import android.support.v4.view.ViewPager;

final class HoroscopePageChangeListener implements ViewPager.OnPageChangeListener {
    private HoroscopesDelegate delegate;
    private int[] tabIds;

    HoroscopePageChangeListener(HoroscopesDelegate delegate, int[] tabIds) {
        this.delegate = delegate;
        this.tabIds = tabIds;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        HoroscopesDelegate.trackTabSelected(position);
        HoroscopesDelegate.changeTabStyles(delegate, position, tabIds);

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
