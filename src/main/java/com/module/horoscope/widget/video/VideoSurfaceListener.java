/*
 * Ties the video view's player to the life of its TextureView surface. A new texture is wrapped in
 * a Surface and stored on the view before openVideo runs. A size change resumes playback only when
 * a player exists, the target state is playing and both sides are positive, and it seeks to any
 * pending position first. Destruction releases and clears the Surface, hides the controller and
 * releases the player.
 */
package com.module.horoscope.widget.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {

    private FixedTextureVideoView view;

    VideoSurfaceListener(FixedTextureVideoView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture,
                                            int width, int height) {

        // 3 is the playing state
        boolean isValidState = this.view.targetState == 3;
        boolean isValidSize = (width > 0 && height > 0);

        if (this.view.mediaPlayer != null && isValidState && isValidSize) {
            if (this.view.seekWhenPrepared != 0) {
                this.view.seekTo(this.view.seekWhenPrepared);
            }

            this.view.start();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture,
                                          int width, int height) {

        this.view.surface = new Surface(surfaceTexture);
        this.view.openVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (this.view.surface != null) {
            this.view.surface.release();
            this.view.surface = (Surface) null;
        }

        if (this.view.mediaController != null) {
            this.view.mediaController.hide();
        }

        FixedTextureVideoView.releaseOnSurfaceDestroyed(this.view);
        // Returning true tells TextureView it may release the SurfaceTexture itself, since nothing
        // more is rendered to it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
