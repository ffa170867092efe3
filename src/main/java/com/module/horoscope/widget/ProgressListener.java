package com.module.horoscope.widget;

/**
 * Callback that reports an integer progress value and signals a reset.
 */
public interface ProgressListener {
    void onReset();

    void onProgress(int progress);
}
