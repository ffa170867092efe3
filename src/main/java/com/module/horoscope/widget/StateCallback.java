/*
 * Callback pair for reacting to something being shown or hidden.
 */
package com.module.horoscope.widget;

public interface StateCallback
{
    public void onShow();

    public void onHide();

}
