/*
 * Listens to the bottom bar and also receives the save result. Cancel logs a retry and reopens the
 * camera screen; confirm logs a save and shares, with this object as the callback.
 */
package com.module.horoscope.main.smilescore;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.main.ResultCallback;

import java.io.File;

import unnamed.Transformer;

final class SmileResultBottomListener implements ResultCallback, Transformer
{
	private SmileScoreResultDelegate delegate;

	SmileResultBottomListener(SmileScoreResultDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final void onCancel()
	{
		EventAgent.trackRetryButtonClick("smile");
		delegate.start(FaceCameraDelegate.class);
	}

	@Override
	public final void onConfirm()
	{
		EventAgent.trackSaveClick("smile");
		// Hidden before sharing starts and made visible again in apply.
		delegate.bottomLayout.setVisibility(View.GONE);
		delegate.shareController.share(delegate.scrollView, this);
	}

	@Override
	public final Object apply(Object result)
	{
		File file = (File) result;
		delegate.bottomLayout.setVisibility(View.VISIBLE);

		// A null or nonexistent file is logged as a failed save; the bar has already been restored
		// above either way.
		if (file == null || !file.exists())
		{
			EventAgent.trackSaveFailClick("smile");
		}

		return null;
	}
}
