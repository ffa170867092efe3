/*
 * Lookup table from Facing ordinals to case numbers, with BACK as 1 and FRONT as 2.
 */
package unnamed;

import com.otaliastudios.cameraview.Facing;

// Maps each Facing constant to its switch case index.
final class CameraFacingSwitchMap {
    static final int[] $SwitchMap$com$otaliastudios$cameraview$Facing = new int[Facing.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at runtime leaves its slot
        // at 0 without skipping the other one.
        try {
            $SwitchMap$com$otaliastudios$cameraview$Facing[Facing.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$otaliastudios$cameraview$Facing[Facing.FRONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
