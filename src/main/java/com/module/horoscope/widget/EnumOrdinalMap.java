/*
 * Static table sized by the length of ScanMode.copyModes(). When the class first loads, it fills
 * slots 0, 1 and 2 with 1, 2 and 3.
 */
package com.module.horoscope.widget;

final class EnumOrdinalMap {
    static final int[] ordinalMap = new int[ScanMode.copyModes().length];

    static {
        // Each slot has its own try, so a NoSuchFieldError on one constant leaves only that slot
        // at 0.
        try {
            int mode = ScanMode.MODE_ONE;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int mode = ScanMode.MODE_TWO;
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int mode = ScanMode.MODE_THREE;
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
