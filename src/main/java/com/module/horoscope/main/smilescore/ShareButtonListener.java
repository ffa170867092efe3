/*
 * Handles the smile result's share button: it logs the click, hides the bottom button bar, and
 * asks the delegate's sharer to share the scroll view. ShareDoneCallback shows the bar again
 * afterwards.
 */
package com.module.horoscope.main.smilescore;

import android.arch.lifecycle.EventAgent;
import android.view.View;

final class ShareButtonListener implements View.OnClickListener
{
	final SmileScoreResultDelegate delegate;

	ShareButtonListener(SmileScoreResultDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final void onClick(View v)
	{
		EventAgent.trackShareClick("smile");
		delegate.bottomLayout.setVisibility(View.GONE);
		delegate.shareController.shareWhenReady(delegate.scrollView, new ShareDoneCallback(this));
	}
}
