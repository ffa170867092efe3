package unnamed;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import faceapp.aging.ai.face.scanner.R;

/**
 * The twelve zodiac signs in calendar order, Aries (index 0, id 0) to Pisces (index 11), the
 * user's saved sign, and the table of lucky colour names and values the signs draw from.
 */
public final class SignFactory {

    public static final SignFactory INSTANCE = new SignFactory();

    /**
     * Index = sign id. The five signs the code defines as singletons stand in their places; the
     * other seven are built here.
     */
    private static final Zodiac[] SIGNS = {
            AriesSign.INSTANCE,
            new Zodiac(1, R.string.key_taurus, R.string.taurus, R.mipmap.taurus, R.mipmap.zodiac_taurus_img,
                    4, 20, 5, 20, new int[]{2, 4, 6}, new String[]{"Green", "Pink", "Blue"}),
            GeminiZodiac.INSTANCE,
            CancerSign.instance,
            new Zodiac(4, R.string.key_leo, R.string.leo, R.mipmap.leo, R.mipmap.zodiac_leo_img,
                    7, 23, 8, 22, new int[]{1, 4, 9}, new String[]{"Gold", "Orange", "Red"}),
            new Zodiac(5, R.string.key_virgo, R.string.virgo, R.mipmap.virgo, R.mipmap.zodiac_virgo_img,
                    8, 23, 9, 22, new int[]{5, 14, 23}, new String[]{"Green", "White", "Brown"}),
            ColorTheme.instance,
            new Zodiac(7, R.string.key_scorpio, R.string.scorpio, R.mipmap.scorpio, R.mipmap.zodiac_scorpio_img,
                    10, 23, 11, 21, new int[]{8, 11, 18}, new String[]{"Red", "Black", "Purple"}),
            new Zodiac(8, R.string.key_sagittarius, R.string.sagittarius, R.mipmap.sagittarius, R.mipmap.zodiac_sagittarius_img,
                    11, 22, 12, 21, new int[]{3, 7, 9}, new String[]{"Purple", "Blue", "Red"}),
            new Zodiac(9, R.string.key_capricorn, R.string.capricorn, R.mipmap.capricorn, R.mipmap.zodiac_capricorn_img,
                    12, 22, 1, 19, new int[]{4, 8, 13}, new String[]{"Brown", "Black", "Gray"}),
            new Zodiac(10, R.string.key_aquarius, R.string.aquarius, R.mipmap.aquarius, R.mipmap.zodiac_aquarius_img,
                    1, 20, 2, 18, new int[]{4, 7, 11}, new String[]{"Blue", "Silver", "Green"}),
            AgingCategory.INSTANCE
    };

    /**
     * Every colour a sign may name; getColorValues() holds the ARGB value at the same index.
     */
    private static final String[] COLOR_NAMES = {
            "Red", "Orange", "Yellow", "Gold", "Green", "Blue", "Purple", "Pink",
            "Brown", "White", "Gray", "Silver", "Black"
    };

    private static final int[] COLOR_VALUES = {
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFFFFC107, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFEC407A,
            0xFF795548, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFC0C0C0, 0xFF000000
    };

    private SignFactory() {
    }

    /**
     * The sign the user saved, or null while none has been chosen.
     */
    public static Zodiac getCurrentZodiac() {
        int id = UserSettings.getInstance().getZodiacId();
        return id >= 0 && id < SIGNS.length ? SIGNS[id] : null;
    }

    /**
     * Stores the sign as the user's and tells the pages showing it (ChooseZodiacResultEvent).
     */
    public static void saveZodiac(Zodiac zodiac) {
        UserSettings.getInstance().setZodiacId(zodiac.getId());
        EventBus.getDefault().post(new SerializationUtils());
    }

    /**
     * Zero-based: 0 is Aries, 11 is Pisces.
     */
    public static Zodiac fromIndex(int index) {
        return SIGNS[index];
    }

    /**
     * One-based: 1 is Aries, 12 is Pisces.
     */
    public static Zodiac getSign(int number) {
        return SIGNS[number - 1];
    }

    /**
     * The sign whose date range holds the calendar's month and day.
     */
    public static Zodiac getZodiacByDate(Calendar calendar) {
        for (Zodiac zodiac : SIGNS) {
            if (zodiac.matchesDate(calendar)) {
                return zodiac;
            }
        }
        return null;
    }

    /**
     * The sign with this key ("aries" ... "pisces", any case), or null for an unknown key.
     */
    public static Zodiac fromName(String key) {
        for (Zodiac zodiac : SIGNS) {
            if (zodiac.getKey().equalsIgnoreCase(key)) {
                return zodiac;
            }
        }
        return null;
    }

    public static String[] getColorNames() {
        return COLOR_NAMES;
    }

    public static int[] getColorValues() {
        return COLOR_VALUES;
    }
}
