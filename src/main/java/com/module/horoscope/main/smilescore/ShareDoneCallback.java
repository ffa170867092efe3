/*
 * Completion callback for ShareButtonListener's share request: whatever the result, it makes the
 * delegate's bottom bar visible again and returns null.
 */
package com.module.horoscope.main.smilescore;

import android.view.View;

import unnamed.Transformer;

final class ShareDoneCallback implements Transformer
{
	private ShareButtonListener listener;

	ShareDoneCallback(ShareButtonListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final Object apply(Object result)
	{
		listener.delegate.bottomLayout.setVisibility(View.VISIBLE);
		return null;
	}
}
