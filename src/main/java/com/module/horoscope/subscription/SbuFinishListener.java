package com.module.horoscope.subscription;

import android.media.MediaPlayer;

final class SbuFinishListener implements MediaPlayer.OnCompletionListener {

  private SbusDelegate delegate;

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    SbusDelegate.getVideoView(delegate).onFinishComplete();
    mediaPlayer.start();
    SbusDelegate.afterFinishComplete(delegate);
  }

  SbuFinishListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
