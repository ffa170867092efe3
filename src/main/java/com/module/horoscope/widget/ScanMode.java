/*
 * Holds the three scan mode constants; copyModes returns a fresh clone each call, so callers
 * cannot change the shared array.
 */
package com.module.horoscope.widget;

final class ScanMode
{
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    private static final int[] MODES = new int[] { MODE_ONE, MODE_TWO, MODE_THREE };

    public static int[] copyModes()
    {
        return (int[]) MODES.clone();
    }

    protected ScanMode()
    {
    }

}
