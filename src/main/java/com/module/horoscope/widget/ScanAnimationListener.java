/*
 * Callback for scan animation progress, reporting numbered steps and completion.
 */
package com.module.horoscope.widget;

public interface ScanAnimationListener {
    void onScanStep(int step);

    void onScanFinished();
}
