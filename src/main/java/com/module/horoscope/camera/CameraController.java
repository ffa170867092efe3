/*
 * Wraps a CameraView to give the layout a small set of commands: picture-mode setup, facing and
 * flash toggles, snapshot capture, and close and destroy. setupCamera returns the instance so it
 * can be chained onto the constructor, as CameraLayoutV1 does. That setup sets flash to OFF, which
 * the flash toggle depends on.
 */
package com.module.horoscope.camera;

import android.support.annotation.NonNull;

import com.otaliastudios.cameraview.Audio;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Mode;

public final class CameraController {
    private CameraView cameraView;

    public CameraController(@NonNull CameraView cameraView) {
        this.cameraView = cameraView;
    }

    /**
     * Only FACING and FLASH are handled here; ALBUM, ORIENTATION or any other code does nothing.
     */
    public final void performAction(int action) {
        switch (action) {
            case ActionConstants.FACING:
                // Facing is not switched while a picture or video capture is in progress, so the
                // caller may read back an unchanged facing.
                if (cameraView.isTakingPicture() || cameraView.isTakingVideo()) {
                    return;
                }
                cameraView.toggleFacing();
                break;

            case ActionConstants.FLASH:
                final Flash fl = cameraView.getFlash();
                // Only OFF and TORCH alternate; any other flash mode, such as AUTO or ON, is left
                // as it is.
                switch (fl) {
                    case OFF:
                        cameraView.setFlash(Flash.TORCH);
                        break;

                    case TORCH:
                        cameraView.setFlash(Flash.OFF);
                        break;
                }
                break;
        }
    }

    public final void close() {
        cameraView.close();
    }

    public final void destroy() {
        cameraView.destroy();
    }

    public final void takePicture() {
        // Captures only in picture mode and only when no capture is running. The bitmap arrives
        // later through the CameraView's listeners, not as a return value.
        if (this.cameraView.getMode() == Mode.VIDEO) {
            return;
        }

        if (this.cameraView.isTakingPicture()) {
            return;
        }

        this.cameraView.takePictureSnapshot();
    }

    public final CameraController setupCamera(int constant) {
        cameraView.setAudio(Audio.OFF);
        cameraView.setMode(Mode.PICTURE);
        cameraView.setFlash(Flash.OFF);

        // A constant other than FRONT or BACK keeps whatever facing the view already has.
        switch (constant) {
            case FacingConstants.FRONT:
                cameraView.setFacing(Facing.FRONT);
                break;

            case FacingConstants.BACK:
                cameraView.setFacing(Facing.BACK);
                break;
        }
        return this;
    }
}
