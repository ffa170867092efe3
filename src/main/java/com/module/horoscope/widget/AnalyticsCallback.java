/*
 * Receives a string parameter map for each tracked event or failed tracking attempt; both methods
 * are marked to run on a worker thread.
 */
package com.module.horoscope.widget;

import android.support.annotation.WorkerThread;

import java.util.Map;

public interface AnalyticsCallback {
    @WorkerThread
    void onTrack(Map<String, String> params);

    @WorkerThread
    void onTrackFailed(Map<String, String> params);
}
