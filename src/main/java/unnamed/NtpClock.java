/*
 * Process-wide singleton that keeps NTP-related timestamps in EventAgent system prefs and posts
 * sync work to a main-thread Handler. init must run before the other instance methods, since they
 * use appContext. init settles a version flag once and stores it as key_ntp_version 1 or 2. It
 * also posts the sync task once and records the install system time on first run. The remaining
 * methods post task objects or write install and update times.
 */
package unnamed;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.utils.PackageUtils;
import com.amazon.utils.DebugLog;

public class NtpClock {
    long ntpTime;
    long  systemTimeAtSync;
    int syncAttempts;
    boolean syncFinished;
    Runnable syncRunnable;

    Context appContext;
    private static NtpClock instance;
    /**
     * Bound to the main Looper, so every posted task runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    /**
     * 300,000 ms is 5 minutes and 120,000 ms is 2 minutes.
     */
    static long
    ntpCacheDuration = 300000,
    retryInterval = 120000;

    static int
    maxRetryCount = 3;

    /**
     * Stays false until init sets it.
     */
    private boolean useOldVersion = false;


    public void init(Context context) {
        boolean isInstallTime = false;

        appContext = context.getApplicationContext();
        // A stored 0 means no version has been chosen yet. Values 1 and 2 reuse the earlier
        // choice.
        int ntpVersion = EventAgent.getSystemPrefs(appContext).getInt("key_ntp_version", 0);
        if (ntpVersion == 1) {
            isInstallTime = true;
            useOldVersion = true;
        } else if (ntpVersion == 2) {
            isInstallTime = true;
            useOldVersion = false;
        }

        // When no version is stored, an existing install NTP time selects version 1 (old) and none
        // selects version 2. The choice is persisted, so later init calls reuse it.
        if (!isInstallTime) {
            if (EventAgent.getSystemPrefs(appContext).getLong("key_install_ntp_time") != 0) {
                EventAgent.getSystemPrefs(appContext).putInt("key_ntp_version", 1);
                useOldVersion = true;
            } else {
                EventAgent.getSystemPrefs(appContext).putInt("key_ntp_version", 2);
                useOldVersion = false;
            }
        }

        // This guard makes repeated init calls post the sync task only once per instance.
        if (syncRunnable == null) {
            syncRunnable = new PendingActionTask(this);
            handler.post(syncRunnable);
        }

        // Only the first init records the install system time. Later calls keep it.
        if (EventAgent.getSystemPrefs(appContext).getLong("key_install_system_time") == 0) {
            EventAgent.getSystemPrefs(appContext).putLong("key_install_system_time", System.currentTimeMillis());
        }
    }

    /**
     * Creates the instance on first call. It still needs init before use.
     */
    public static NtpClock getInstance() {
        if (instance == null) {
            synchronized (NtpClock.class) {
                if (instance == null) {
                    instance = new NtpClock();
                }
            }
        }
        return instance;
    }

    public void saveInstallNtpTime(long ntpTime) {
        // Write-once: the first nonzero value stored wins. Passing 0 leaves the key open for a
        // later call.
        if (EventAgent.getSystemPrefs(appContext).getLong("key_install_ntp_time") == 0) {
            EventAgent.getSystemPrefs(appContext).putLong("key_install_ntp_time", ntpTime);
        }
    }

    public void scheduleSync(long delayMs) {
        // The post itself is immediate. The delay is only handed to the posted task.
        handler.post(new ExpandStateListener(this, delayMs));
    }

    public boolean useOldVersion() {
        // Logs only when debug logging is enabled.
        if (DebugLog.isEnabled()) {
            DebugLog.logInfo("ABTest", "Ntp---mUseOldVersion==" + useOldVersion);

        }
        return useOldVersion;
    }

    public void scheduleRefresh() {
        handler.post(new PollRunnable(this));
    }

    public void saveUpdateNtpTime(long ntpTime) {
        // Records the update times once per version code. Example: stored 0 and current 42 writes
        // 42 plus both timestamps, and a repeat call with 42 does nothing.
        if (PackageUtils.wasUpdated(appContext)) {
            int lastVersion = EventAgent.getSystemPrefs(appContext).getInt("key_last_version", 0);
            int currentVersion = PackageUtils.getVersionCode(appContext, appContext.getPackageName());
            if (currentVersion != lastVersion) {
                EventAgent.getSystemPrefs(appContext).putInt("key_last_version", currentVersion);
                EventAgent.getSystemPrefs(appContext).putLong("key_update_ntp_time", ntpTime);
                EventAgent.getSystemPrefs(appContext).putLong("key_update_system_time", System.currentTimeMillis());
            }
        }
    }
}
