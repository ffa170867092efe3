/*
 * Keeps per-key counters and last-seen day numbers as integers in the preferences returned by
 * EventAgent.getSystemPrefs.
 */
package unnamed;

import android.arch.lifecycle.EventAgent;
import android.content.Context;

import java.util.Calendar;

public final class DailyCounter {
    static private String dayKeyPrefix = "subs_ck_day_key";

    static boolean isOverLimit(Context context, String key) {
        int count = getCount(context, key, 0);
        // The limit is five, so the fifth increment makes this return true.
        return count >= 5;
    }

    static void increment(Context context, String key) {
        int count = getCount(context, key, 0) + 1;
        putCount(context, key, count);
    }

    static boolean isSeenToday(Context context, String key) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The default -1 never equals a day of year, so the first call for a key records today and
        // returns false; later calls on that day return true.
        int oldDay = getCount(context, dayKeyPrefix + key, -1);
        if (day == oldDay) {
            return true;
        }

        putCount(context, dayKeyPrefix + key, day);
        return false;

    }

    private static int getCount(Context context, String key, int def) {
        return EventAgent.getSystemPrefs(context).getInt(key, def);
    }

    static void putCount(Context ctx, String key, int count) {
        EventAgent.getSystemPrefs(ctx).putIntNow(key, count);
    }
}
