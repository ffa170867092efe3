package com.module.horoscope.main.love.compat;

import com.module.horoscope.util.HoroscopeInfo;

/**
 * Holds the delegate and data so showResult runs on whichever thread later executes this
 * runnable.
 */
final class ResultRunnable implements Runnable {

    private LoveCompatResultDelegate delegate;
    private HoroscopeInfo data;

    ResultRunnable(LoveCompatResultDelegate delegate, HoroscopeInfo data) {
        this.delegate = delegate;
        this.data = data;
    }

    @Override
    public final void run() {
        delegate.showResult(data);
    }
}
