/*
 * Single callback for a change in scan state.
 */
package com.module.horoscope.widget;

public interface ScanStateListener {
    void onScanStateChanged();
}
