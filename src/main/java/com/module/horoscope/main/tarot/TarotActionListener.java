/*
 * One-method callback; onAction takes no arguments and returns nothing.
 */
package com.module.horoscope.main.tarot;

interface TarotActionListener
{
	void onAction();
}
