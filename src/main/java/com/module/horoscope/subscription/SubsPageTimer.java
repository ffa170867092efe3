/*
 * Measures time spent on a subscription page from the moment an instance is created, and reads
 * per-source open counts from preferences.
 */
package com.module.horoscope.subscription;

import android.arch.lifecycle.EventAgent;
import android.os.SystemClock;

import com.module.horoscope.app.MainApp;

import kotlin.jvm.internal.Intrinsics;

public final class SubsPageTimer {
    private final long startTime = SystemClock.elapsedRealtime();

    public static int getSubsOpenTimes(String str) {
        Intrinsics.checkNotNullParameter(str, "from");
        // The key is the prefix plus from, e.g. "home" reads subs_page_open_times_from_home; a
        // missing key gives 0.
        return EventAgent.getSystemPrefs(MainApp.getAppContext()).getInt("subs_page_open_times_from_".concat(str), 0);
    }

    // Whole seconds since this timer was created, rounded.
    public final int getElapsedSeconds() {
        return Math.round((((float) (SystemClock.elapsedRealtime() - startTime)) * 1.0f) / 1000);
    }
}
