/*
 * Class with no state. Its only public constructor takes a byte, ignores it and delegates to the
 * private no-argument one.
 */
package com.module.horoscope.main.palmscan.result;

public final class PalmResultHolder {

    private PalmResultHolder() {
        // do nothing
    }

    public PalmResultHolder(byte marker) {
        this();
    }
}
