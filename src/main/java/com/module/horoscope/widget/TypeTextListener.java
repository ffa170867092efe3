package com.module.horoscope.widget;

/**
 * Listener with two no-argument callbacks, one for finishing, one for cancelling.
 */
public interface TypeTextListener {
    void onFinish();

    void onCancel();
}
