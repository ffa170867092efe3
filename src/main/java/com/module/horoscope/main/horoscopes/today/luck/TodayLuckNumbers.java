package com.module.horoscope.main.horoscopes.today.luck;

import android.arch.lifecycle.EventAgent;
import android.text.TextUtils;

import com.amazon.utils.TimeUtils;
import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.MainApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.SignFactory;
import unnamed.Zodiac;

/**
 * Static helpers for today's lucky number and color. Up to three drawn numbers ("parts") are
 * stored, each with a timestamp kept per tag.
 */
public final class TodayLuckNumbers {

    /**
     * Created once when the class loads, from the application context, so it outlives any screen.
     */
    private static final PrefsStore storage = EventAgent.getSystemPrefs(MainApp.getAppContext());

    /**
     * Get a lucky number randomly
     *
     * @param zodiac the zodiac sign
     * @return lucky number result
     */
    public static String randomLuckyNumber(Zodiac zodiac) {

        // the zodiac's own lucky numbers are added twice, so they are drawn more often
        final List<Integer> numbers = new ArrayList<>();
        final int[] luckNumbers = zodiac.getLuckNumber();
        // The pool is 0 to 100 inclusive. Each number gets one more copy for every matching entry
        // in getLuckNumber(). Example: lucky numbers {7, 15} give 103 entries, with 7 and 15
        // twice. Entries outside 0..100 never match.
        for (int i = 0; i < 101; i++) {
            for (int luckNumber : luckNumbers) {
                if (luckNumber == i) {
                    numbers.add(i);
                }
            }
            numbers.add(i);
        }
        // removes the numbers already stored for the current sign
        if (SignFactory.getCurrentZodiac() != null) {
            // Exclusion follows the current sign's key, not the zodiac argument, so both must
            // agree for the stored numbers to be the right ones.
            final String key = SignFactory.getCurrentZodiac().getKey();
            final String excluded = joinParts(key);
            if (!TextUtils.isEmpty(excluded)) {
                String[] split = excluded.split(", ");
                for (String s : split) {
                    for (int j = 0; j < numbers.size(); j++) {
                        // Every stored part must parse as an integer; otherwise Integer.valueOf
                        // throws NumberFormatException.
                        if (numbers.get(j).intValue() == Integer.valueOf(s).intValue()) {
                            numbers.remove(j);
                            j--;
                        }
                    }
                }
            }
        }
        // A new Random is made on every call.
        return String.valueOf(numbers.get(new Random().nextInt(numbers.size())));
    }

    /**
     * Get a random lucky color name for the given zodiac
     *
     * @param zodiac the zodiac sign
     * @return lucky color name
     */
    public static String randomLuckyColor(Zodiac zodiac) {

        // Candidates are the names from SignFactory.getColorNames(). A color in getLuckColor() only
        // adds a copy when it equals one of those names.
        final List<String> colorNames = new ArrayList<>();
        final String[] luckColors = zodiac.getLuckColor();
        for (String colorName : SignFactory.getColorNames()) {
            for (String color : luckColors) {
                if (TextUtils.equals(color, colorName)) {
                    colorNames.add(color);
                }
            }
            colorNames.add(colorName);
        }
        // nextInt throws IllegalArgumentException if getColorNames() is empty.
        return colorNames.get(new Random().nextInt(colorNames.size()));
    }

    /**
     * Return the color code according to color's name
     *
     * @param colorName color's literal name string
     * @return color value
     */
    public static int getColorNumber(String colorName) {
        String[] colorNames = SignFactory.getColorNames();
        int index = 0;
        for (int i = 0; i < colorNames.length; i++) {
            if (TextUtils.equals(colorNames[i].toLowerCase(), colorName.toLowerCase())) {
                index = i;
                break;
            }
        }
        return SignFactory.getColorValues()[index];
    }

    /**
     * Timestamps use tag-prefixed keys, but the values themselves use fixed keys. Each tag has its
     * own times, while all tags share one value per part.
     */
    private static String part1Key(String luckNumberTag) {
        return luckNumberTag + "_p1_today_luck_number";
    }

    private static String part2Key(String luckNumberTag) {
        return luckNumberTag + "_p2_today_luck_number";
    }

    private static String part3Key(String luckNumberTag) {
        return luckNumberTag + "_p3_today_luck_number";
    }

    /**
     * The key has no tag, so this replaces the part 1 value for every tag.
     */
    public static void setPart1(String val) {
        storage.putString("_p1_today_luck_number", val);
    }

    public static void setPart2(String val) {
        storage.putString("_p2_today_luck_number", val);
    }

    public static void setPart3(String val) {
        storage.putString("_p3_today_luck_number", val);
    }

    public static void setColor(String val) {
        storage.putString("_today_luck_color", val);
    }

    public static void setPart1Time(String luckNumberTag, long timestamp) {
        storage.putLong(part1Key(luckNumberTag), timestamp);
    }

    public static void setPart2Time(String luckNumberTag, long timestamp) {
        storage.putLong(part2Key(luckNumberTag), timestamp);
    }

    public static void setPart3Time(String luckNumberTag, long timestamp) {
        storage.putLong(part3Key(luckNumberTag), timestamp);
    }

    /**
     * Joins parts 1 to 3 in order, keeping only those whose timestamp for this tag passes
     * TimeUtils.isToday. Returns "" when none pass.
     */
    public static String joinParts(String luckNumberTag) {

        final StringBuilder builder = new StringBuilder();

        if (TimeUtils.isToday(storage.getLong(part1Key(luckNumberTag)))) {
            builder.append(storage.getString("_p1_today_luck_number", "")).append(", ");
        }

        if (TimeUtils.isToday(storage.getLong(part2Key(luckNumberTag)))) {
            builder.append(storage.getString("_p2_today_luck_number", "")).append(", ");
        }

        if (TimeUtils.isToday(storage.getLong(part3Key(luckNumberTag)))) {
            builder.append(storage.getString("_p3_today_luck_number", "")).append(", ");
        }

        // Every append ends with ", ", so when one exists it sits at the very end. The two
        // deletions strip those two characters. Example: "12, 40, " becomes "12, 40".
        int end = builder.toString().lastIndexOf(", ");
        if (end != -1) {
            builder.deleteCharAt(builder.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Returns null rather than an empty array when nothing is stored, so callers must check for
     * null. A stored value that itself contains ", " splits into extra entries.
     */
    public static String[] splitParts(String luckNumberTag) {
        String parts = joinParts(luckNumberTag);
        if (TextUtils.isEmpty(parts)) {
            return null;
        }

        return parts.split(", ");
    }

    public static String getColor() {
        return storage.getString("_today_luck_color", "");
    }

    public static boolean hasParts(String luckNumberTag) {
        return !TextUtils.isEmpty(joinParts(luckNumberTag));
    }

    /**
     * 0 when splitParts returns null.
     */
    public static int countParts(String luckNumberTag) {
        String[] str = splitParts(luckNumberTag);
        return str == null ? 0 : str.length;
    }
}
