/*
 * Keeps a running count of visible activities: each start adds one and each stop takes one away,
 * so the count is back at zero once every started activity has stopped.
 */
package com.module.horoscope.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities in MainApp.activeCount, which isIdle reads.
 */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private final MainApp app;

    ActivityLifecycleListener(MainApp app) {
        this.app = app;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped, so an activity that starts and then
        // stops leaves the count unchanged.
        app.activeCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        app.activeCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
