// Stand-in for CameraView 2.0.0-beta's Flash control (com.otaliastudios.cameraview.Flash; only the
// 2.7 line is served, where the controls moved to another package): the flash modes the app uses.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF,
    TORCH
}
