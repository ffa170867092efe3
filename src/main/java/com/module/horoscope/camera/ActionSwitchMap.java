package com.module.horoscope.camera;

/**
 * CameraLayout.onOperate's case label for each action code (index = code - 1): the album is 1,
 * the hand flip 2, facing and flash 0 (handed to the CameraController).
 */
final class ActionSwitchMap {
    static final int[] VALUES = new int[ActionConstants.getAllValues().length];

    static {
        VALUES[ActionConstants.ALBUM - 1] = 1;
        VALUES[ActionConstants.ORIENTATION - 1] = 2;
    }

    private ActionSwitchMap() {
    }
}
