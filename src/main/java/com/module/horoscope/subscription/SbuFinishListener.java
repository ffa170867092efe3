/*
 * When playback completes, shows the end animation, restarts the same media so it loops, and
 * starts the delegate's loop animation.
 */
package com.module.horoscope.subscription;

import android.media.MediaPlayer;

final class SbuFinishListener implements MediaPlayer.OnCompletionListener {

  private SbusDelegate delegate;

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    delegate.getSbuTextLayout().showEndAnim();
    mediaPlayer.start();
    delegate.startLoopAnimation();
  }

  SbuFinishListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
