/*
 * onStart and onStop both call TarotSelectionDelegate.openMeaning with the stored delegate, so
 * either state event opens the meaning.
 */
package com.module.horoscope.main.tarot;

import unnamed.AbstractStateListener;

final class TarotSelectionCallback extends AbstractStateListener
{
	private TarotSelectionDelegate delegate;

	TarotSelectionCallback(TarotSelectionDelegate delegate)
	{
		super();
		this.delegate = delegate;
	}

	@Override
	public final void onStart()
	{
		TarotSelectionDelegate.openMeaning(delegate);
	}

	@Override
	public final void onStop()
	{
		TarotSelectionDelegate.openMeaning(delegate);
	}
}
