/*
 * Single shared Zodiac with id 2, covering 21 May to 20 June, with lucky numbers 3, 5 and 7 and
 * five lucky colours.
 */
package unnamed;

import faceapp.aging.ai.face.scanner.R;

public final class GeminiZodiac extends Zodiac {
    public static final GeminiZodiac INSTANCE = new GeminiZodiac();

    private GeminiZodiac() {
        super(2,
                R.string.fo,
                R.string.ea,
                R.mipmap.ax,
                R.mipmap.he,
                5, 21, 6, 20,
                new int[]{3, 5, 7},
                new String[]{"Yellow", "Blue", "Green", "White", "Black"});
    }
}
