/*
 * Callback interface of three void, no-argument methods for implementers to supply.
 */
package com.module.horoscope.widget;

public interface StateListener {
    void onRetry();

    void onProgress();

    void onFinish3();


}
