/*
 * Single-method callback that signals a dismissal.
 */
package com.module.horoscope.widget;

public interface DismissListener {
    void onDismiss();
}
