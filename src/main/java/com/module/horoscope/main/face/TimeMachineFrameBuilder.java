/*
 * A FrameBitmapLoader that holds a delegate and a back label, which starts as "BACK". Outside this
 * class it is built through the constructor that ignores its byte argument, and setBackLabel
 * returns this for chaining.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.widget.frame.FrameBitmapLoader;

final class TimeMachineFrameBuilder extends FrameBitmapLoader {
    private TimeMachineDelegate delegate;
    private String              backLabel = "BACK";

    private TimeMachineFrameBuilder(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    TimeMachineFrameBuilder(TimeMachineDelegate delegate, byte unused) {
        this(delegate);
    }

    public final TimeMachineFrameBuilder setBackLabel(String backLabel) {
        this.backLabel = backLabel;
        return this;
    }
}
