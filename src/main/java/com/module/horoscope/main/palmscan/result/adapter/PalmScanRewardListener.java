/*
 * Reward listener that stores a tab's string resource id and, when created, logs that tab's
 * resolved text under the palm_scan tag.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import com.amazon.utils.DebugLog;
import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.app.MainApp;

public final class PalmScanRewardListener extends RealRewardListener {
    private int tabIndex;

    public PalmScanRewardListener(int tabIndex) {
        this.tabIndex = tabIndex;
        DebugLog.logError("palm_scan", "当前tab：" + MainApp.getAppContext().getResources().getString(tabIndex));
    }
}
