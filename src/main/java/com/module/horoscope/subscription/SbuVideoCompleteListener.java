/*
 * When playback completes, shows the ball animation, restarts the media so it loops, and starts
 * the delegate's phase animation.
 */
package com.module.horoscope.subscription;

import android.media.MediaPlayer;

final class SbuVideoCompleteListener implements MediaPlayer.OnCompletionListener {

  private SbusDelegate delegate;

  SbuVideoCompleteListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    delegate.getSbuTextLayout().showBallAnim();
    mediaPlayer.start();
    delegate.startPhaseAnimation();
  }
}
