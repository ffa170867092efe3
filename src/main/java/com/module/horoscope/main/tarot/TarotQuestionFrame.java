/*
 * A FrameBitmapLoader that keeps a reference to the question delegate and adds no behaviour of its
 * own.
 */
package com.module.horoscope.main.tarot;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

final class TarotQuestionFrame extends FrameBitmapLoader {
    private TarotQuestionDelegate delegate;

    TarotQuestionFrame(TarotQuestionDelegate delegate) {
        super();
        this.delegate = delegate;
    }
}
