/*
 * Process-wide analytics entry point holding one AppEnvironment and a lazily created
 * ActivityEventRegistry. initialize must run first. It creates the singleton, stores the
 * environment built from the context, starts UploadManager and, when the environment's timer is
 * enabled, registers a foreground tracker with the Application. Each log method wraps a name in an
 * event with a fixed type code, records it on the environment's account when one exists, and adds
 * it to the registry. The send methods remove a tracked event from the registry again.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class AnalyticsManager {
    public static String tag = "AnalyAPI";
    private static AnalyticsManager instance;
    private AppForegroundTracker activityCallbacks;
    private AppEnvironment configStore;
    private ActivityEventRegistry eventRecorder;

    private AnalyticsManager() {
    }

    /**
     * A second call replaces the environment, but the lifecycle callbacks are registered only once
     * because activityCallbacks is checked for null.
     */
    public static AnalyticsManager initialize(Context context) {
        DefaultAppEnvironment appEnv = new DefaultAppEnvironment(context);
        ensureInstance();
        instance.configStore = appEnv;
        if (instance.configStore == null) {
            instance.configStore = new DefaultAppEnvironment(instance.getAppContext());
        }
        AppEnvironment configStore = instance.getConfigStore();
        configStore.isDebug();
        UploadManager.getInstance(configStore.getContext());
        configStore.getEventBus();
        // registerActivityLifecycleCallbacks exists from API 14; the cast requires the application
        // context to be an Application.
        if (configStore.getTimer().isEnabled() && Build.VERSION.SDK_INT >= 14 && instance.activityCallbacks == null) {
            ((Application) instance.getAppContext().getApplicationContext())
                    .registerActivityLifecycleCallbacks(instance.activityCallbacks = new AppForegroundTracker(instance, MonitorHandler.create()));
        }
        return instance;
    }

    /**
     * The second null check inside the lock makes concurrent first calls share one instance.
     */
    private static AnalyticsManager ensureInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AnalyticsManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new AnalyticsManager();
            return instance;
        }
    }

    /**
     * Returns null until initialize has run.
     */
    public static AnalyticsManager getInstance() {
        return instance;
    }

    public final EventBuilder logEvent(int gwVar, String str) {
        EventBuilder hwe = new EventBuilder(gwVar, str);
        recordEntry(hwe);
        getEventRecorder().addActivityListener(hwe);
        return hwe;
    }

    public final SessionEvent logSessionEvent(int gwVar, String str) {
        SessionEvent cn = new SessionEvent(gwVar, str);
        recordEntry(cn);
        getEventRecorder().addHandler(cn);
        return cn;
    }

    /**
     * Without an environment the event is returned without being recorded.
     */
    private AnalyticsEvent recordEntry(AnalyticsEvent xm) {
        if (this.configStore != null) {
            this.configStore.getAccount().record(xm);
        }
        return xm;
    }

    /**
     * configStore is used without a null check, so calling this before initialize throws
     * NullPointerException.
     */
    public final void setLogLevel(int i) {
        this.configStore.getLogger().setServiceAbTest(i);
    }

    public final AppEnvironment getConfigStore() {
        return this.configStore;
    }

    private Context getAppContext() {
        return this.configStore.getContext();
    }

    public final void setCustomParam(String str, String str2) {
        this.configStore.getCacheConfig().putValue(str, str2);
    }

    /**
     * Page views share code 512 with logErrorEvent but go through the session path, so they live
     * in the registry's handler list rather than its activity listeners.
     */
    public final SessionEvent logPageView(String str) {
        return logSessionEvent(512, str);
    }

    public final EventBuilder logDefaultEvent(String str) {
        return logEvent(112, str);
    }

    /**
     * Before the registry exists there is nothing to remove, so the call does nothing.
     */
    public final void sendRecord(TimedAnalyticsEvent un) {
        if (this.eventRecorder == null) {
            return;
        }
        this.eventRecorder.removeWindow(un);
    }

    public final void sendSessionRecord(SessionEvent cn) {
        if (this.eventRecorder == null) {
            return;
        }
        this.eventRecorder.removeHandler(cn);
    }

    public final SessionEvent getSessionById(String str) {
        if (this.eventRecorder != null) {
            return this.eventRecorder.findHandler(str);
        }
        return null;
    }

    public final void sendEventRecord(EventBuilder hwe) {
        if (hwe == null || this.eventRecorder == null) {
            return;
        }
        this.eventRecorder.removeActivityListener(hwe);
    }

    public final EventBuilder logErrorEvent(String str) {
        return logEvent(512, str);
    }

    public final EventBuilder logTapEvent(String str) {
        return logEvent(113, str);
    }

    public final EventBuilder logExposureEvent(String str) {
        return logEvent(217, str);
    }

    /**
     * Created on first use, whether by a log call or by a direct caller.
     */
    public final ActivityEventRegistry getEventRecorder() {
        if (this.eventRecorder == null) {
            this.eventRecorder = new ActivityEventRegistry();
        }
        return this.eventRecorder;
    }
}
