/*
 * Serializable description of one zodiac sign: resource ids for its key, name, icon and image, its
 * date range as start and end month and day, and its lucky numbers and colours. The key and name
 * strings are looked up through the application context on each call. matchesDate tests a Calendar
 * date against the range using only month and day.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

public class Zodiac implements Serializable {
    private final int id;
    private final int keyRid;
    private final int nameRid;
    private final int iconRid;
    private final int imgRid;
    /**
     * Months are 1-based (January is 1); matchesDate subtracts 1 to match Calendar.MONTH, which is
     * 0-based.
     */
    private final int startMonth;
    private final int startDay;
    private final int endMonth;
    private final int endDay;
    /**
     * Both arrays are stored and returned without copying, so a caller's change is seen by every
     * holder.
     */
    private final int[] luckNumber;
    private final String[] luckColor;
    private String cachedName = "";
    private String cachedKey = "";

    public Zodiac(int id, int keyRid, int nameRid, int iconRid, int imgRid, int startMonth, int startDay,
                  int endMonth, int endDay, int[] luckNumber, String[] luckColor) {
        Intrinsics.checkNotNullParameter(luckNumber, "luckNumber");
        Intrinsics.checkNotNullParameter(luckColor, "luckColor");
        this.id = id;
        this.keyRid = keyRid;
        this.nameRid = nameRid;
        this.iconRid = iconRid;
        this.imgRid = imgRid;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.luckNumber = luckNumber;
        this.luckColor = luckColor;
    }

    public final int getNameRid() {
        return nameRid;
    }

    public final int getId() {
        return id;
    }

    public final int getStartMonth() {
        return startMonth;
    }

    public final int getIconRid() {
        return iconRid;
    }

    public final int getImgRid() {
        return imgRid;
    }

    public final int[] getLuckNumber() {
        return luckNumber;
    }

    public final int getEndMonth() {
        return endMonth;
    }

    public final String[] getLuckColor() {
        return luckColor;
    }

    public final int getStartDay() {
        return startDay;
    }

    public final int getEndDay() {
        return endDay;
    }

    /**
     * Fetches the string on every call from the context returned by RetryBackoff; the check throws
     * NullPointerException if that context is null.
     */
    public final String getName() {
        Context context = RetryBackoff.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "Core.getApplicationContext()");
        String string = context.getResources().getString(nameRid);
        Intrinsics.checkNotNullExpressionValue(string, "Core.getApplicationConte\u2026ources.getString(nameRid)");
        return string;
    }

    public final String getKey() {
        Context context = RetryBackoff.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "Core.getApplicationContext()");
        String string = context.getResources().getString(keyRid);
        Intrinsics.checkNotNullExpressionValue(string, "Core.getApplicationConte\u2026sources.getString(keyRid)");
        return string;
    }



    public final boolean matchesDate(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        int month = calendar.get(Calendar.MONTH);
        // Calendar.DATE is the day of the month.
        int day = calendar.get(Calendar.DATE);
        // Start and end months are checked separately, so ranges across a year end also work.
        // Example with 5/21 to 6/20: 25 May gives month 4 with 21 <= 25, true; 20 June gives month
        // 5 with 20 >= 20, true; 20 May fails both tests.
        return (startMonth - 1 == month && startDay <= day)
                || (endMonth - 1 == month && endDay >= day);
    }

    @Override
    public String toString() {
        // Lists every field except the two cached strings, with the arrays printed by content.
        return "Zodiac(id=" + id + ", keyRid=" + keyRid + ", nameRid=" + nameRid + ", iconRid=" + iconRid +
                ", imgRid=" + imgRid + ", startMonth=" + startMonth + ", startDay=" + startDay + ", endMonth=" + endMonth +
                ", endDay=" + endDay + ", luckNumber=" + Arrays.toString(luckNumber) + ", luckColor=" + Arrays.toString(luckColor) + ")";
    }


}
