/*
 * Integer codes for the camera side, which CameraController.setupCamera maps to the library's
 * Facing values; getAllValues returns a copy.
 */
package com.module.horoscope.camera;

public final class FacingConstants {
    public static final int FRONT = 1;
    public static final int BACK = 2;

    private static final int[] allValues = new int[] {
            FRONT, BACK
    };

    public static int[] getAllValues() {
        return allValues.clone();
    }

    protected FacingConstants() {
    }
}
