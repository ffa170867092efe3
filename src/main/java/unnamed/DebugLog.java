/*
 * Static debug output that writes verbose logs and stack traces only while the enabled flag,
 * initially true, is set.
 */
package unnamed;

import android.util.Log;

public final class DebugLog
{
    private static boolean enabled = true;

    public static void log(String tag, String msg)
    {
        if (enabled)
            Log.v(tag, msg);
    }

    public static void logThrowable(Throwable e)
    {
        if (enabled && e != null)
            e.printStackTrace();
    }
}
