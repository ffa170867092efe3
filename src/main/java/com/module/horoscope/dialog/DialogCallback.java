/*
 * Callback contract for ConfirmDialog: positive click, negative click, and cancel by back press.
 */
package com.module.horoscope.dialog;

public interface DialogCallback {

    void onPositive();

    void onNegative();

    void onCancel();

}
