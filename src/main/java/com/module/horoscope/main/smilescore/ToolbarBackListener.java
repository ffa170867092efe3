/*
 * Toolbar back handler: onFinish calls the delegate's returnToMain, so it acts the same as the
 * system back key.
 */
package com.module.horoscope.main.smilescore;

import com.module.horoscope.widget.Finishable;

final class ToolbarBackListener implements Finishable
{
	private SmileScoreResultDelegate delegate;

	ToolbarBackListener(SmileScoreResultDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final void onFinish()
	{
		delegate.returnToMain();
	}
}
