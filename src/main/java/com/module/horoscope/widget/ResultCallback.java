/*
 * Callback with four no-argument notifications (cancel, saved, error, load start); saveResult
 * hands one on to ModeSwitchRunnable.
 */
package com.module.horoscope.widget;

public interface ResultCallback
{
	void onCancel();

	void onSaved();

	void onError();

	void onLoadStart();
}
