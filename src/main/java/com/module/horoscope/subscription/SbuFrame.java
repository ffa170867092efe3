/*
 * Frame bitmap loader that keeps a reference to its subscription delegate.
 */
package com.module.horoscope.subscription;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

public final class SbuFrame extends FrameBitmapLoader {

  private SbusDelegate delegate;

  SbuFrame(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
