/*
 * Holds two int mode constants, 1 and 2, and hands out an array of both.
 */
package com.module.horoscope.main.palmscan;

public final class PalmScanModes {
    protected PalmScanModes() {
        // no instance
    }
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    private static final int[] VALUES = {MODE_FIRST, MODE_SECOND};

    public static int[] getValues() {
        // clone gives each caller its own array, so changing the result leaves VALUES unchanged.
        return VALUES.clone();
    }
}
