/*
 * Receives retry requests from the result adapters' footer and summary buttons.
 */
package com.module.horoscope.main.palmscan.result.adapter;

public interface ClickCallback {
    void onRetry();
}
