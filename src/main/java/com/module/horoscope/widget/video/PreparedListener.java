/*
 * A prepared callback that VideoPlayer registers on its video view; once a media player is
 * prepared it turns looping off, so a clip plays once and then stops.
 */
package com.module.horoscope.widget.video;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    private VideoPlayer controller;

    @Override
    public final void onPrepared(MediaPlayer it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        it.setLooping(false);
    }

    PreparedListener(VideoPlayer controller) {
        this.controller = controller;
    }
}
