/*
 * Supplies one shared Zodiac sign instance; the private constructor makes the static instance the
 * only one this class creates.
 */
package unnamed;

import faceapp.aging.ai.face.scanner.R;

public final class CancerSign extends Zodiac {
    public static final CancerSign instance = new CancerSign();

    private CancerSign() {
        super(3, R.string.fm, R.string.bj, R.mipmap.x, R.mipmap.hc, 6, 21, 7, 22, new int[]{2, 3, 8},
                new String[]{"White", "Purple", "White", "Green"});
    }
}
