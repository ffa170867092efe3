/*
 * Integer codes for the four camera actions that CameraLayoutV1.onOperate switches on;
 * getAllValues returns a fresh copy, so callers cannot change the shared array.
 */
package com.module.horoscope.camera;

public final class ActionConstants {
    public static final int FACING = 1;
    public static final int ORIENTATION = 4;
    public static final int FLASH = 2;
    public static final int ALBUM = 3;

    private static final int[] allValues = new int[] {
            FACING, FLASH, ALBUM, ORIENTATION
    };

    public static int[] getAllValues() {
        return allValues.clone();
    }

    protected ActionConstants() {
    }
}
