/*
 * Static table sized by FunctionMode.values(). When the class first loads, it gives slots 0 to 3
 * the values 1 to 4.
 */
package com.module.horoscope.widget;

final class FunctionTopOrdinalMap {
    static final int[] ordinalMap = new int[FunctionMode.values().length];

    static {
        // Each assignment is guarded on its own, so a NoSuchFieldError for one FunctionMode
        // constant leaves only that slot at 0 and the later slots are still filled.
        try {
            int state = FunctionMode.STATE_EXPANDED;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int state = FunctionMode.STATE_COLLAPSED;
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int state = FunctionMode.STATE_LOADING;
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int state = FunctionMode.STATE_HIDDEN;
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
