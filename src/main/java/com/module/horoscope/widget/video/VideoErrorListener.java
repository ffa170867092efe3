package com.module.horoscope.widget.video;

import android.app.AlertDialog;
import android.media.MediaPlayer;

/**
 * Player error of FixedTextureVideoView: the view's own error listener decides first; when it does
 * not handle the error and the view is attached, a dialog tells the user and its button ends the
 * playback as completed.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    FixedTextureVideoView videoView;

    VideoErrorListener(FixedTextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.currentState = -1;
        videoView.targetState = -1;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.onErrorListener != null && videoView.onErrorListener.onError(mp, what, extra)) {
            return true;
        }
        if (videoView.getWindowToken() != null) {
            new AlertDialog.Builder(videoView.getContext())
                    .setMessage("Cannot play this video.")
                    .setPositiveButton(android.R.string.ok, new CompletionDialogListener(this))
                    .setCancelable(false)
                    .show();
        }
        return true;
    }
}
