/*
 * Extends FrameBitmapLoader and keeps the PalmResultDelegate it is given in a private field.
 */
package com.module.horoscope.main.palm;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

final class PalmResultFrame extends FrameBitmapLoader {

    private PalmResultDelegate resultDelegate;

    PalmResultFrame(PalmResultDelegate delegate) {
        resultDelegate = delegate;
    }

}
