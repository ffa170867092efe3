/*
 * Decides when the app enters and leaves the foreground by counting started activities that pass
 * the filter, and drives the app_timer session and analytics events from those changes. A start
 * increments the count and a stop decrements it. Around a configuration change, the stop sets
 * changingConfig instead, and the next start only clears it. The first tracked resume after
 * backgrounding resumes the timer and logs app_show. The stop that brings the count to zero pauses
 * the timer and schedules message 657.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;

import com.amazon.utils.DebugLog;

@TargetApi(14)
final class AppForegroundTracker extends BaseTracker {
    private ActivityFilter sessionTracker;
    private int activityCount = 0;
    private boolean changingConfig = false;
    private boolean pendingFirstShow = false;
    private boolean inForeground = false;
    private long backgroundSince = 0;

    public AppForegroundTracker(AnalyticsManager analytics, MonitorHandler monitorHandler) {
        super(analytics, monitorHandler);
    }

    private boolean isTracked(Activity activity) {
        return tracker().shouldFilterTimer(activity);
    }

    private SessionEvent appTimer() {
        SessionEvent session = analytics.getSessionById("app_timer");
        // Reuses the existing app_timer session or creates it with code 511, so every caller
        // shares one timer.
        if (session == null) {
            return analytics.logSessionEvent(511, "app_timer");
        } else {
            return session;
        }
    }

    /**
     * Uses the config store's filter when it supplies one and a DefaultTracker otherwise, caching
     * the result after the first call.
     */
    private ActivityFilter tracker() {
        if (sessionTracker == null) {
            sessionTracker = analytics.getConfigStore().getActivityFilter();
        }
        if (sessionTracker == null) {
            sessionTracker = new DefaultTracker(this);
        }
        return sessionTracker;
    }

    @Override
    public final void onReset() {
        appTimer().end();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (tracker().shouldFilterMain(activity)) {
            analytics.logEvent(511, "app_create").send();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (isTracked(activity)) {
            if (activityCount == 0 || !inForeground) {
                pendingFirstShow = true;
            }
            if (changingConfig) {
                changingConfig = false;
            } else {
                // A negative count is clamped to zero first, so after an extra stop the next start
                // still yields exactly one.
                if (activityCount < 0) {
                    activityCount = 0;
                }
                activityCount++;
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (isTracked(activity)) {
            if (pendingFirstShow && shouldTrack(activity)) {
                inForeground = true;
                DebugLog.logInfo(AnalyticsManager.tag, "[App时长统计,进入前台]");
                appTimer().resume();
                monitorHandler.removeMessages(657);
                analytics.getEventRecorder().dispatchResume();
                analytics.logEvent(511, "app_show").send();
                if (Math.abs(System.currentTimeMillis() - backgroundSince) >= 0) {
                    analytics.logEvent(511, "app_resumed").send();
                }
            }
            // The flag is cleared only once in the foreground, so it stays set across resumes that
            // shouldTrack rejects.
            if (inForeground) {
                pendingFirstShow = false;
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (isTracked(activity)) {
            if (activity.isChangingConfigurations()) {
                changingConfig = true;
            } else {
                activityCount--;
                if (activityCount == 0) {
                    inForeground = false;
                    appTimer().pause();
                    DebugLog.logInfo(AnalyticsManager.tag, "[App时长统计,进入后台time:" + appTimer().getElapsedTime() + "])");
                    monitorHandler.scheduleTask(657, this);
                    analytics.getEventRecorder().dispatchStop();
                    backgroundSince = System.currentTimeMillis();
                }
            }
        }
    }
}
