/*
 * Zodiac singleton created once in a static initializer from fixed resource ids, numbers and five
 * color names.
 */
package unnamed;

import faceapp.aging.ai.face.scanner.R;

public final class ColorTheme extends Zodiac {
    public static final ColorTheme instance;

    static {
        instance = new ColorTheme();
    }

    private ColorTheme() {
        super(6, R.string.fq, R.string.fy, R.mipmap.di, R.mipmap.hg, 9, 23, 10, 22, new int[] { 6, 9 }, new String[] { "Pink", "Blue", "Black", "Red", "Yellow" });
    }
}
