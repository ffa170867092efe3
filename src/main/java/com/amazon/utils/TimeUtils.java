package com.amazon.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date for the horoscope pages and the "is it today" checks of the saved lucky numbers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static boolean isToday(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return isToday(calendar);
    }

    /**
     * The current time of day with milliseconds, for timing log lines.
     */
    public static String getCurrentTimeText() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
