/*
 * When playback completes, restarts the media so it loops and shows the palm animation on the
 * delegate's text layout.
 */
package com.module.horoscope.subscription;

import android.media.MediaPlayer;

final class SbuPlayCompleteListener implements MediaPlayer.OnCompletionListener {

  private SbusDelegate delegate;

  SbuPlayCompleteListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    mediaPlayer.start();
    delegate.getSbuTextLayout().showPalmAnim();
  }
}
