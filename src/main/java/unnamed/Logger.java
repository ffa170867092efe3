package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.utils.DebugLog;

/**
 * Static helpers of the stats and billing code: a permission check and a warning log line.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * False when the permission is not granted to this package or cannot be checked.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.getPackageManager().checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void warn(String tag, String message) {
        DebugLog.logWarn(tag, message);
    }
}
