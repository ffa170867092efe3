package com.module.horoscope.widget;

/**
 * Single-method callback that signals completion.
 */
public interface SimpleCallback {
    void onDone();
}
