/*
 * Maps each Facing constant's ordinal to a fixed switch index, 1 for BACK and 2 for FRONT; other
 * slots stay 0.
 */
package com.module.horoscope.main.face;

import com.otaliastudios.cameraview.Facing;

final class FacingSwitchMap {

    static final int[] SWITCH = new int[Facing.values().length];

    static {

        try {
            SWITCH[Facing.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            SWITCH[Facing.FRONT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

    }

}
