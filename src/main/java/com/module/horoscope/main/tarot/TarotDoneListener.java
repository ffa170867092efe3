/*
 * One-method callback; onDone takes no arguments and returns nothing.
 */
package com.module.horoscope.main.tarot;

interface TarotDoneListener
{
	void onDone();
}
