package com.module.horoscope.widget;

/**
 * Single-method callback that signals readiness.
 */
public interface ReadyListener {
    void onReady();
}
