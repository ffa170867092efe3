/*
 * Reacts to page selection in the result ViewPager by setting the visibility of the delegate's
 * video layout and sending tracking events. Each of pages 0, 1 and 2 has its own rewarded flag on
 * the delegate and its own event label. A set flag hides the layout. An unset flag shows it and
 * logs video and subscribe-button events when those inner parts are visible. Scroll callbacks do
 * nothing.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PalmPageChangeListener implements ViewPager.OnPageChangeListener {

    PalmPageChangeListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    private PalmResultingDelegate delegate;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing to do
    }

    @Override
    public final void onPageSelected(int position) {
        // The tab event is sent first, for every page, whether or not the user is subscribed.
        EventAgent.trackPalmscanResultTab(position);
        // For a subscriber the layout is hidden on every page and no page events
        // are sent.
        if (delegate.scanManager.isSubscribed()) {
            delegate.videoLayout.setVisibility(View.GONE);
            return;
        }
        switch (position) {
            case 0:
                // For example, if rewardedFirst is true the layout goes GONE and both checks below
                // fail on !rewardedFirst, so no events are sent. If it is false, the layout is
                // shown and the events depend on the inner visibility of the video and subscribe
                // parts.
                delegate.videoLayout.setVisibility(delegate.rewardedFirst ? View.GONE : View.VISIBLE);
                if (delegate.videoLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.rewardedFirst) {
                    // Sent on page selection whenever the video part is visible, not on a tap.
                    EventAgent.trackVideoButtonClick("palm_line");
                }
                if (delegate.videoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.rewardedFirst) {
                    EventAgent.trackSubButtonShow("palm_line");
                }
                break;
            case 1:
                // Page 1 pairs rewardedSecond with the "finger" label.
                delegate.videoLayout.setVisibility(delegate.rewardedSecond ? View.GONE : View.VISIBLE);
                if (delegate.videoLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.rewardedSecond) {
                    EventAgent.trackVideoButtonClick("finger");
                }
                if (delegate.videoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.rewardedSecond) {
                    EventAgent.trackSubButtonShow("finger");
                }
                break;
            case 2:
                // Page 2 pairs rewardedThird with the "palm_shape" label.
                delegate.videoLayout.setVisibility(delegate.rewardedThird ? View.GONE : View.VISIBLE);
                if (delegate.videoLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.rewardedThird) {
                    EventAgent.trackVideoButtonClick("palm_shape");
                }
                if (delegate.videoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.rewardedThird) {
                    EventAgent.trackSubButtonShow("palm_shape");
                }
                break;
            // A position past 2 leaves the layout as the previous page set it and sends no page
            // events.
            default:
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // nothing to do
    }
}
