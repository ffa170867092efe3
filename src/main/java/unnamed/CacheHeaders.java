package unnamed;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Header values by name, kept with a request (sent with it) or a cache entry (the response's
 * headers), plus the date and cache header parsers the cache uses. Dates are in the HTTP form
 * "EEE, dd MMM yyyy HH:mm:ss zzz" (GMT).
 */
public final class CacheHeaders implements Serializable {
    private static final long serialVersionUID = 8458647755751403873L;
    private static final String FORMAT_HTTP_DATA = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    /**
     * Sets the header; a later value of the same name replaces the earlier one.
     */
    public void put(String name, String value) {
        if (name != null && value != null) {
            values.put(name, value);
        }
    }

    public void add(String name, String value) {
        put(name, value);
    }

    public String get(String name) {
        return values.get(name);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /**
     * Milliseconds of an HTTP date, or 0 when it is missing or unreadable.
     */
    public static long parseDate(String gmtTime) {
        if (gmtTime == null || gmtTime.length() == 0) {
            return 0;
        }
        try {
            return httpDateFormat().parse(gmtTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDate(long milliseconds) {
        return httpDateFormat().format(new Date(milliseconds));
    }

    /**
     * Milliseconds of the Expires date; -1 when it is missing or unreadable (an already expired
     * response, as HTTP treats it).
     */
    public static long parseExpires(String expiresTime) {
        long time = parseDate(expiresTime);
        return time > 0 ? time : -1;
    }

    /**
     * The Cache-Control value, or "no-cache" when only Pragma says so; null when neither is set.
     */
    public static String parseCacheControl(String cacheControl, String pragma) {
        if (cacheControl != null) {
            return cacheControl;
        }
        if (pragma != null && pragma.toLowerCase(Locale.US).contains("no-cache")) {
            return "no-cache";
        }
        return null;
    }

    private static SimpleDateFormat httpDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_HTTP_DATA, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
