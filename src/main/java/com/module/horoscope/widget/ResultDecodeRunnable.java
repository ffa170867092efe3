/*
 * Turns a merge result string into the bitmap for the owning callback's card and shows it in the
 * result layout. It works on the layout through the owner: it caches the bitmap in the field for
 * the owner's tag, sets it as the result, then may open a rating dialog.
 */
package com.module.horoscope.widget;

import android.text.TextUtils;
import android.view.View;

import com.module.horoscope.util.BitmapUtils;

import faceapp.aging.ai.face.scanner.R;

import unnamed.CameraManager;
import unnamed.RateDialog;

final class ResultDecodeRunnable implements Runnable
{
	private TimeMachineMergeCallback owner;
	private String imagePath;
	ResultDecodeRunnable(TimeMachineMergeCallback owner, String path){
		super();
		this.owner = owner;
		imagePath = path;
	}

	@Override
	public final void run()
	{
		// A null or empty path leaves the action view and the cached bitmaps unchanged.
		if (!TextUtils.isEmpty(imagePath))
		{
			//解析图片
			owner.layout.actionView.setEnabled(true);
			owner.layout.actionView.setVisibility(View.VISIBLE);
			// dp_300 in pixels bounds both width and height of the sampled decode. A tag outside
			// the three cases still enables the action view but sets no bitmap.
			int imgSize = (int) owner.layout.getResources().getDimension(R.dimen.dp_300);
			switch (owner.tag)
			{
				case "AGE_60_YEAR_OLD":
					owner.layout.result60Bitmap = BitmapUtils.decodeBase64Sampled(imagePath, imgSize, imgSize);
					owner.layout.setResultBitmap(owner.layout.result60Bitmap);
					break;
				case "AGE_100_YEAR_OLD":
					owner.layout.result100Bitmap = BitmapUtils.decodeBase64Sampled(imagePath, imgSize, imgSize);
					owner.layout.setResultBitmap(owner.layout.result100Bitmap);
					break;
				case "GENDER_SWITCH":
					owner.layout.genderSwitchBitmap = BitmapUtils.decodeBase64Sampled(imagePath, imgSize, imgSize);
					owner.layout.setResultBitmap(owner.layout.genderSwitchBitmap);
					break;
				default:
					break;
			}

			if (CameraManager.getInstance().shouldShowForSubscriber())
			{
				// OLD_SWITCH maps to "face" and any other switch type to "gender"; the dialog
				// cannot be dismissed or closed with back.
				String entry = TextUtils.equals(owner.layout.delegate.switchType, "OLD_SWITCH") ? "face" : "gender";
				new RateDialog(owner.layout.activity, entry).setDismissible(false).setBackCallbackEnabled(false).show();
				android.arch.lifecycle.EventAgent.trackGpRateShow(entry, 1);
			}
		}
	}

}
