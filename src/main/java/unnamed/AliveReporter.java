/*
 * Reports "alive" events about once per interval, using the time of the last report saved in
 * preferences. The constructor adds a system event listener and posts aliveRunnable after 200 ms.
 * access$3300 reports when the interval has passed, registers a broadcast receiver once, sets an
 * alarm for the next due time and reposts the runnable an hour later. Each report builds an event
 * that carries the install source, hands it to every non-null listener, then sends it.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AliveReporter {
    /**
     * 8 hours in milliseconds: 8*60*60*1000 = 28,800,000. access$3300 uses that same value when
     * this field is zero or negative.
     */
    int intervalMillis = 8 * 60 * 60 * 1000;
    private static final String TAG = AliveReporter.class.getCanonicalName();
    AppEnvironment appContext;
    AlarmReceiver receiver;
    /**
     * Posted by the constructor after 200 ms and reposted one hour later by each access$3300 run
     * that reaches the scheduling step.
     */
    Runnable aliveRunnable = new PeriodicCheckRunnable(this);
    private List<EventReporter> listeners;
    Handler handler;

    /**
     * An empty config counts as the main process. A value starting with ":" matches only when the
     * package name followed by the value equals the current process name. Any other value returns
     * false.
     */
    public static boolean isMainProcess(Context context) {
        // The expected process suffix comes from the analytics config store's timer entry, not
        // from the context.
        String processName = AnalyticsManager.getInstance().getConfigStore().getTimer().getValue();
        if (TextUtils.isEmpty(processName)) {
            return true;
        } else if (processName.startsWith(":")) {
            // Example: package "com.example.app" with value ":worker" matches only when the
            // running process is named "com.example.app:worker".
            if (!TextUtils.isEmpty(context.getPackageName() + processName) && (context.getPackageName() + processName).equals(com.amazon.utils.Response.getProcessName(context.getApplicationContext()))) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    // Reports "alive" at most once per interval and schedules the next check via alarm and handler.
    static void access$3300(AliveReporter reporter) {
        long interval;
        if (reporter.intervalMillis > 0) {
            interval = reporter.intervalMillis;
        } else {
            interval = 28800000L;
        }
        // The key, leading space included, must match the one written below. When no value is
        // stored, 0 is returned, so elapsed equals the current epoch time.
        long lastAliveTime = reporter.appContext.getPreferences().getLong(" last_alive_time", 0L);
        long now = System.currentTimeMillis();
        long elapsed = now - lastAliveTime;
        // Math.abs means a saved time that lies in the future, such as after the clock is set
        // back, also counts once the gap reaches the interval.
        if (Math.abs(elapsed) >= interval) {
            reporter.appContext.getPreferences().edit().putLong(" last_alive_time", now).commit();
            reporter.reportAlive();
        }
        try {
            // The receiver is created and registered only on the first run, so the hourly reruns
            // do not register it again.
            if (reporter.receiver == null) {
                reporter.receiver = new AlarmReceiver(reporter, (byte) 0);
                IntentFilter filter = new IntentFilter();
                filter.addAction(reporter.getKey());
                reporter.appContext.getContext().registerReceiver(reporter.receiver, filter);
            }
            Intent intent = new Intent(reporter.getKey());
            // The action and request code both come from getKey, so every call builds its pending
            // broadcast from the same values.
            PendingIntent broadcast = PendingIntent.getBroadcast(reporter.appContext.getContext(), reporter.getKey().hashCode(), intent,
                    134217728);
            AlarmManager alarmManager = (AlarmManager) reporter.appContext.getContext().getSystemService("alarm");
            if (alarmManager == null) {
                // Returning here also skips the hourly repost below.
                return;
            }
            long triggerAt;
            // Example with an 8-hour interval: last report 10:00, now 13:00, so 3 h < 8 h and the
            // alarm is set for min(10:00, 13:00) + 8 h = 18:00. After a report, the alarm is set
            // for now + 8 h.
            if (Math.abs(elapsed) >= interval) {
                triggerAt = now + interval;
            } else {
                triggerAt = Math.min(lastAliveTime, now) + interval;
            }
            // setExact is used from API 19 on; older versions fall back to set.
            if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(0, triggerAt, broadcast);
            } else {
                alarmManager.set(0, triggerAt, broadcast);
            }
            // This one-hour repost reruns the check whether or not the alarm fires.
            reporter.handler.postDelayed(reporter.aliveRunnable, 3600000L);
        } catch (Exception e) {
            // Failures while registering or scheduling are printed and swallowed. Any alive report
            // made above has already been sent.
            e.printStackTrace();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the constructor must run on a thread
     * that has one.
     */
    public AliveReporter(AppEnvironment appContext) {
        this.appContext = appContext;
        this.listeners = new ArrayList<>();
        this.listeners.add(new SystemEventReporter(this.appContext.getContext()));
        this.handler = new Handler();
        this.handler.postDelayed(this.aliveRunnable, 200);
    }

    private EventBuilder createInstallEvent(String event) {
        EventBuilder eventBuilder = createEvent(event);
        eventBuilder.put("install_source", getInstallSource(this.appContext.getContext()));
        return eventBuilder;
    }

    /**
     * A null installer name turns into the text "null" through concatenation. An exception leaves
     * the result as "".
     */
    private static String getInstallSource(Context context) {
        String source = "";
        try {
            String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            source = source + installerPackageName;
        } catch (Exception ignored) {
        }
        return source;
    }

    /**
     * When the analytics manager does not exist yet, it is initialized here from the app context.
     */
    private EventBuilder createEvent(String eventId) {
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        if (analyticsManager == null) {
            analyticsManager = AnalyticsManager.initialize(this.appContext.getContext());
        }
        return analyticsManager.logDefaultEvent(eventId);
    }

    /**
     * Package name plus "_" plus this class's canonical name. It serves as the broadcast action
     * and, through its hash, as the request code.
     */
    final String getKey() {
        return this.appContext.getContext().getPackageName() + "_" + TAG;
    }

    /**
     * Sends an "alive_ab" event. Listeners are notified through onAliveEvent, the same callback
     * that reportAlive uses.
     */
    public final void reportAbAlive() {
        EventBuilder event = createInstallEvent("alive_ab");
        if (this.listeners != null) {
            for (EventReporter listener : this.listeners) {
                if (listener != null) {
                    listener.onAliveEvent(event);
                }
            }
        }
        event.send();
    }

    /**
     * Listeners get onActiveEvent before the "active" event is sent.
     */
    final void reportActive() {
        EventBuilder event = createInstallEvent("active");
        if (this.listeners != null) {
            for (EventReporter listener : this.listeners) {
                if (listener != null) {
                    listener.onActiveEvent(event);
                }
            }
        }
        event.send();
    }

    public final void reportAlive() {
        EventBuilder event = createInstallEvent("alive");
        if (this.listeners != null) {
            for (EventReporter listener : this.listeners) {
                if (listener != null) {
                    listener.onAliveEvent(event);
                }
            }
        }
        event.send();
    }
}
