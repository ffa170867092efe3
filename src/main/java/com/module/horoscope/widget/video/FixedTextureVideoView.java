/*
 * currentState follows what the MediaPlayer is doing, while targetState keeps what the caller
 * asked for. A start, pause or seek called before preparing finishes is stored and applied in
 * onPrepared. openVideo does nothing until both uri and surface are set, and it releases any
 * previous player before it makes a new one.
 */
package com.module.horoscope.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import java.io.IOException;

/**
 * Plays one video on a TextureView at the view's own size. The player opens once both a URI and
 * the surface (VideoSurfaceListener) are there. States: -1 error, 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 playback completed.
 */
public class FixedTextureVideoView extends TextureView {

    private Uri uri;
    int currentState = 0;
    int targetState = 0;
    /**
     * Position in ms to seek to once the player is prepared; 0 means no seek is pending.
     */
    int seekWhenPrepared;
    Surface surface;
    MediaPlayer mediaPlayer;
    MediaController mediaController;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(new VideoSurfaceListener(this));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Drops any pending seek so a new video starts from the beginning.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // targetState is kept here, so a start() asked for before this open still applies to the
        // new player.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    currentState = 2;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(mp);
                    }
                    // A seek asked for before preparation is applied now; seekTo in a playback
                    // state resets this to 0.
                    if (seekWhenPrepared != 0) {
                        seekTo(seekWhenPrepared);
                    }
                    // Playback begins here only when start() was called while the player was still
                    // preparing.
                    if (targetState == 3) {
                        start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    currentState = 5;
                    targetState = 5;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // Reached only when prepareAsync returns; any exception above skips it and sets the
            // error state instead.
            currentState = 1;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            currentState = -1;
            targetState = -1;
            if (onErrorListener != null) {
                // The caller's error listener hears of a failed open with MEDIA_ERROR_UNKNOWN and
                // an extra of 0.
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private boolean isInPlaybackState() {
        // Commands reach the player only in states 2 to 5 (prepared, playing, paused, completed);
        // idle, preparing and error are left out.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        // targetState is set even when the player is not ready yet, so onPrepared can start
        // playback later.
        targetState = 3;
    }

    public void pause() {
        // A player that is prepared but not playing is left alone, and currentState stays as it
        // was.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Unlike release, this stops the player first, and it sets both states back to 0.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
        }
    }

    public void releasePlayer() {
        release(true);
    }

    static void releaseOnSurfaceDestroyed(FixedTextureVideoView view) {
        // targetState is cleared as well, so a player opened later does not start playing by
        // itself.
        view.release(true);
    }

    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // reset returns the player to idle before release; nulling the field then makes
            // isInPlaybackState false until a new player is prepared.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) {
                targetState = 0;
            }
        }
    }
}
