/*
 * FrameBitmapLoader subclass that keeps a reference to its MainDelegate and adds no behaviour of
 * its own.
 */
package com.module.horoscope.main;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

final class MainFrameListener extends FrameBitmapLoader {

    private MainDelegate delegate;

    MainFrameListener(MainDelegate delegate) {
        super();
        this.delegate = delegate;
    }

}
