/*
 * Writes log messages to Android's Log and drops any below a minimum level. It also offers two
 * static helpers: one finds the current process name, the other checks whether the app holds a
 * permission. Every level-specific method goes through isLoggable. The two-argument d, w and e
 * forward to their three-argument forms with a null throwable, and log with force set bypasses the
 * level check.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.amazon.utils.DebugLog;

public final class LogcatLogger implements io.fabric.sdk.android.Logger {
    /*最小日志等级*/
    private int minLevel;

    /**
     * Default minimum is 3 (Log.DEBUG), so debug and higher levels print and verbose is dropped.
     */
    public LogcatLogger() {
        this.minLevel = 3;
    }

    /**
     * The byte argument is ignored; this overload only selects a minimum of 4 (Log.INFO), which
     * also drops debug.
     */
    public LogcatLogger(byte b) {
        this.minLevel = 4;
    }

    /**
     * 是否允许打印指定的级别的日志
     */
    @Override
    public final boolean isLoggable(int level) {
        // Example: with a minimum of 4, level 5 (WARN) passes and level 3 (DEBUG) fails.
        return this.minLevel <= level;
    }

    /* debug with throwable */
    @Override
    public final void d(String target, String log, Throwable e) {
        if (this.isLoggable(Log.DEBUG)) {
            android.util.Log.d(target, log, e);
        }
    }

    /* warn with throwable */
    @Override
    public final void w(String target, String log, Throwable e) {
        if (this.isLoggable(Log.WARN)) {
            android.util.Log.w(target, log, e);
        }
    }

    /* error with throwable */
    @Override
    public final void e(String target, String log, Throwable e) {
        if (this.isLoggable(Log.ERROR)) {
            android.util.Log.e(target, log, e);
        }
    }

    /* debug */
    @Override
    public final void d(String target, String msg) {
        this.d(target, msg, (Throwable) null);
    }

    /* verbose */
    @Override
    public final void v(String target, String msg) {
        if (this.isLoggable(Log.VERBOSE)) {
            android.util.Log.v(target, msg, (Throwable) null);
        }
    }

    /* info */
    @Override
    public final void i(String target, String msg) {
        if (this.isLoggable(Log.INFO)) {
            android.util.Log.i(target, msg, (Throwable) null);
        }
    }

    /* warn */
    @Override
    public final void w(String target, String msg) {
        this.w(target, msg, (Throwable) null);
    }

    /* error */
    @Override
    public final void e(String target, String msg) {
        this.e(target, msg, (Throwable) null);
    }

    /* log at the given level */
    @Override
    public final void log(int level, String target, String log) {
        this.log(level, target, log, false);
    }

    /* log at the given level, optionally ignoring the minimum level */
    @Override
    public final void log(int level, String target, String log, boolean force) {
        if (force || this.isLoggable(level)) {
            Log.println(level, target, log);
        }

    }

    /**
     * Matches this process's pid against the running app processes. Returns null when the service
     * is missing, when no process matches or when any exception occurs.
     */
    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess != null && appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true only when the package manager reports the permission as granted (0). A missing
     * package manager or package name, a denial or an exception all return false, and with the
     * debug log enabled the first two cases also log a hint.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            if (pm == null || pkgName == null) {
                if (DebugLog.isEnabled()) {
                    DebugLog.logDebug(AnalyticsManager.tag, "Can't auto configuration when using a Context with null packageManager or packageName");
                }

                return false;
            }

            if (pm.checkPermission(permission, pkgName) != 0) {
                if (DebugLog.isEnabled()) {
                    DebugLog.logDebug(AnalyticsManager.tag, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"" + permission + "\" />");
                }

                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
