package com.module.horoscope.widget.frame;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times a page's requests: from onRequestStart to onRequestFinished or onRequestFailed, and logs
 * each outcome with the page name and the time taken.
 */
public class FrameBitmapLoader {

    private static final String TAG = "FrameBitmapLoader";

    private final String pageName;
    private long startTime = -1;

    public FrameBitmapLoader() {
        this(null);
    }

    public FrameBitmapLoader(String pageName) {
        this.pageName = pageName;
    }

    public void onRequestStart(String event) {
        startTime = SystemClock.elapsedRealtime();
        Log.i(TAG, pageName + " " + event);
    }

    public void onRequestFinished(String event) {
        Log.i(TAG, pageName + " " + event + " in " + elapsed() + " ms");
    }

    public void onRequestFailed(String event, String message) {
        Log.w(TAG, pageName + " " + event + " in " + elapsed() + " ms: " + message);
    }

    /** Time since the request started (-1 when none started). */
    private long elapsed() {
        return startTime < 0 ? -1 : SystemClock.elapsedRealtime() - startTime;
    }
}
