package com.module.horoscope.widget;

/**
 * A single-method callback that delivers one string result.
 */
public interface StringResultCallback {
    void onResult(String result);
}
