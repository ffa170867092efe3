package com.module.horoscope.main.beautypk;

import com.otaliastudios.cameraview.Facing;

// Maps camera facing constants to the case indexes of a switch statement
final class CameraFacingSwitchMap {
  static final int[] $SwitchMap$com$otaliastudios$cameraview$Facing = new int[Facing.values().length];

  static {
    // Each lookup is guarded so a missing constant leaves its slot at 0 rather than failing class
    // initialization.
    try {
      $SwitchMap$com$otaliastudios$cameraview$Facing[Facing.BACK.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$otaliastudios$cameraview$Facing[Facing.FRONT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
