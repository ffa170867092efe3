/*
 * Handler for the reward-video button. It maps the title resource of the current tab to an event
 * label and logs "video_get_c" with that label. It then creates a PalmScanRewardListener for the
 * same title and asks AdSwitches to preload ads.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.ad.AdSwitches;
import com.module.horoscope.main.palmscan.result.adapter.PalmScanRewardListener;

import faceapp.aging.ai.face.scanner.R;

final class PalmVideoClickListener implements View.OnClickListener {

    PalmVideoClickListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    private PalmResultingDelegate delegate;

    @Override
    public final void onClick(View v) {
        String type;
        // The mapping is by the tab's title resource, not by position: kz gives "palm_line", l1
        // gives "palm_shape" and l0 gives "finger". Any other title logs a null label.
        switch (delegate.tabTitles[delegate.viewPager.getCurrentItem()]) {
            case R.string.kz:
                type = "palm_line";
                break;
            case R.string.l1:
                type = "palm_shape";
                break;
            case R.string.l0:
                type = "finger";
                break;
            default:
                type = null;
                break;
        }
        EventAgent.trackEventWithFlag("video_get_c", type);
        // Receives the same title resource id that chose the label above, read again from the
        // current item.
        new PalmScanRewardListener(delegate
                .tabTitles[delegate.viewPager.getCurrentItem()]);
        AdSwitches.preloadAds();
    }
}
