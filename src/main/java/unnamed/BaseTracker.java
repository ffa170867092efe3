package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base of the app-time tracker: the activity callbacks (none does anything here) and the task the
 * monitor thread runs once the app has stayed in the background (onReset).
 */
abstract class BaseTracker implements Application.ActivityLifecycleCallbacks, Task {
    final AnalyticsManager analytics;
    final MonitorHandler monitorHandler;

    BaseTracker(AnalyticsManager analytics, MonitorHandler monitorHandler) {
        this.analytics = analytics;
        this.monitorHandler = monitorHandler;
    }

    /**
     * True while the app-time statistics are switched on (meta-data app_timer_open).
     */
    final boolean shouldTrack(Activity activity) {
        return activity != null && analytics.getConfigStore().getTimer().isEnabled();
    }

    public abstract void onReset();

    @Override
    public final void run() {
        onReset();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
