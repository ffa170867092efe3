/*
 * On any media player error, switches the delegate to its banner layout.
 */
package com.module.horoscope.subscription;

import android.media.MediaPlayer;

final class SbuPlayerErrorListener implements MediaPlayer.OnErrorListener {

  private SbusDelegate delegate;

  SbuPlayerErrorListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    delegate.showBannerLayout();
    return true;
  }
}
