/*
 * FrameBitmapLoader subclass that only keeps a reference to the result delegate that created it.
 */
package com.module.horoscope.main.love.compat;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

final class FrameCallback extends FrameBitmapLoader {
  private LoveCompatResultDelegate owner;

  FrameCallback(LoveCompatResultDelegate owner) {
    this.owner = owner;
  }
}
