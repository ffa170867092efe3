package com.module.horoscope.subscription;

import android.arch.lifecycle.EventAgent;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.MainApp;

/**
 * Counts the paywall flows that the palm scan finished.
 */
public final class PalmScanSbuStats {

    public static void update() {
        PrefsStore prefs = EventAgent.getSystemPrefs(MainApp.getAppContext());
        prefs.putInt("palm_scan_sbu_count", prefs.getInt("palm_scan_sbu_count", 0) + 1);
    }
}
