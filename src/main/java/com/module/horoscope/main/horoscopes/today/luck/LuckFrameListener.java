/*
 * A frame bitmap loader that holds the delegate but overrides nothing and adds no behavior of its
 * own.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

final class LuckFrameListener extends FrameBitmapLoader {
    private LuckNumberColorDelegate delegate;

    LuckFrameListener(LuckNumberColorDelegate delegate) {
        this.delegate = delegate;
    }
}
