/*
 * Single shared Zodiac value built from fixed resource ids, four numbers, an int array and three
 * color names.
 */
package unnamed;

import faceapp.aging.ai.face.scanner.R;

public final class AgingCategory extends Zodiac {

    public static final AgingCategory INSTANCE = new AgingCategory();

    private AgingCategory() {
        super(11, R.string.fr, R.string.ll, R.mipmap.fx, R.mipmap.hh,
                2, 19, 3, 20,
                new int[]{5, 7, 8},
                new String[]{"White", "Purple", "Green"});
    }
}
