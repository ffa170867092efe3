package com.module.horoscope.main.horoscopes;

import unnamed.HoroscopeResult;

/**
 * Runnable wrapper so showHoroscope can be posted. The result captured at construction is applied
 * unchanged.
 */
final class ApplyResultTask implements Runnable {
    private CharacteristicDelegate delegate;
    private HoroscopeResult result;

    ApplyResultTask(CharacteristicDelegate delegate, HoroscopeResult result) {
        this.delegate = delegate;
        this.result = result;
    }

    @Override
    public final void run() {
        CharacteristicDelegate.showHoroscope(delegate,result);
    }
}
