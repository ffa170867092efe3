/*
 * Starts the loading page's media as soon as it is prepared and sets it to loop, so it keeps
 * playing until it is paused.
 */
package com.module.horoscope.main.pastpresent;

import android.media.MediaPlayer;

final class PastPresentPrepareListener implements MediaPlayer.OnPreparedListener {

    private PastPresentDataLoadingDelegate delegate;

    PastPresentPrepareListener(PastPresentDataLoadingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
    }
}
