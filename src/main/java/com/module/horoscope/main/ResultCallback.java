/*
 * Declares two outcome hooks, confirm and cancel, for callers to implement.
 */
package com.module.horoscope.main;

public interface ResultCallback {
    void onConfirm();
    void onCancel();
}
