/*
 * Listener told the position of a newly selected page.
 */
package com.module.horoscope.widget;

public interface PageChangeListener
{
	void onPageSelected(int position);
}
