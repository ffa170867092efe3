/*
 * Integer codes for four display modes, with values() giving callers a fresh copy of the codes 1
 * to 4 so the shared array cannot be changed.
 */
package com.module.horoscope.widget;

final class FunctionMode {

    public static final int STATE_EXPANDED = 1;
    public static final int STATE_COLLAPSED = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_HIDDEN = 4;

    private static final int[] ALL_MODES = new int[]{1, 2, 3, 4};

    // Returns a copy of all mode values.
    public static int[] values() {
        return ALL_MODES.clone();
    }

    protected FunctionMode() {
    }

}
