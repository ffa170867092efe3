/*
 * Frame bitmap loader that only stores the result delegate it was created with; it adds no
 * behaviour of its own to FrameBitmapLoader.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

final class BabyPredictResultFrame extends FrameBitmapLoader {
    private BabyPredictResultDelegate delegate;

    BabyPredictResultFrame(BabyPredictResultDelegate delegate) {
        this.delegate = delegate;
    }
}
