/*
 * One-method callback interface; implementers receive an onFinish notification.
 */
package com.module.horoscope.widget;

public interface Finishable {
    void onFinish();
}
