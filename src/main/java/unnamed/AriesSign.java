/*
 * Singleton zodiac sign for Aries, built from fixed string and image resources, four numbers,
 * three lucky numbers and three color names.
 */
package unnamed;

import faceapp.aging.ai.face.scanner.R;

public final class AriesSign extends Zodiac {
    public static final AriesSign INSTANCE = new AriesSign();

    private AriesSign() {
        super(0, R.string.fl, R.string.b5, R.mipmap.e, R.mipmap.hb, 3, 21, 4, 19, new int[]{6, 7, 9}, new String[]{"Red", "Orange", "White"});
    }
}
