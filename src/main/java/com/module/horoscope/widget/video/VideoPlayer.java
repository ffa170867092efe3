/*
 * A thin controller over a FixedTextureVideoView that plays one URI without looping. The
 * constructor registers PreparedListener. play sets the URI and starts playback; stop halts it
 * only while the isPlaying flag is set. destroy stops, releases the player and detaches the
 * prepared and error listeners, after which prepare events no longer reach PreparedListener.
 */
package com.module.horoscope.widget.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.amazon.utils.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayer {

    private String tag;
    private FixedTextureVideoView videoView;
    private boolean isPlaying;
    private boolean ready;

    public VideoPlayer(FixedTextureVideoView videoView) {
        Intrinsics.checkNotNullParameter(videoView, "videoView");

        this.videoView = videoView;
        this.ready = false;
        this.tag = "MediaController";

        this.videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) (new PreparedListener(this)));
    }

    /**
     * Null and empty URIs are rejected before the view is touched, so isPlaying becomes true only
     * after start has been called on a real URI.
     */
    public final void play(String uri) {
        try {
            Intrinsics.checkNotNullParameter(uri, "uri");
            if (TextUtils.isEmpty((CharSequence) uri)) {
                throw new IllegalArgumentException("uri must not empty");
            } else {
                if (DebugLog.isEnabled()) DebugLog.logDebug(this.tag, "play: ");

                Uri vUri = Uri.parse(uri);
                videoView.setVideoURI(vUri);
                videoView.start();
                this.isPlaying = true;
            }
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * The flag check turns repeated or unmatched stop calls into no-ops, which lets destroy call
     * stop without checking first.
     */
    public final void stop() {
        if (!this.isPlaying) {
            return;
        }

        if (DebugLog.isEnabled()) DebugLog.logDebug(this.tag, "stop: ");
        this.videoView.stopPlayback();
        this.videoView.destroyDrawingCache();
        this.isPlaying = false;
    }

    public final void destroy() {
        this.stop();
        if (DebugLog.isEnabled()) DebugLog.logDebug(this.tag, "destroy: ");

        this.videoView.releasePlayer();
        this.videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) null);
        this.videoView.setOnErrorListener((MediaPlayer.OnErrorListener) null);
    }
}
