/*
 * Callback with a single no-argument action notification.
 */
package com.module.horoscope.widget;

public interface ActionCallback
{
	void onAction();
}
