/*
 * Drives the two-step upload chain of the similarity flow. The flag set at construction decides
 * which image this callback handles. A successful first upload stores the URL and starts loading
 * the second image. A successful second upload stores that URL and calls compareFaces. A failure
 * reports a stage-specific text and opens a confirm dialog.
 */
package com.module.horoscope.main.facesimilarity;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import unnamed.BaseUploadCallback;

public final class UploadPhotoCallback extends BaseUploadCallback {

	@Override
	public final void onSuccess(Response<UploadPhotoResult> response) {
		super.onSuccess(response);
		// The url stays null when the response or its value is null. That null is still stored and
		// the chain still continues.
		String url = null;
		if (response != null) {
			UploadPhotoResult uploadPhotoResult = response.getValue();
			if (uploadPhotoResult != null){
				url = uploadPhotoResult.getUrl();
			}
		}
		// The chain order is first path, then loading the second key, then second path, then
		// compareFaces.
		if (isFirstUpload) {
			delegate.setFirstImagePath(url);
			delegate.loadImage(delegate.getSecondKey());
		} else {
			delegate.setSecondImagePath(url);
			delegate.compareFaces();
		}
	}

	@Override
	public final void onFailure(Response<UploadPhotoResult> response) {
		super.onFailure(response);
		StringBuilder stringBuilder;
		FaceSimilarityDelegate target;
		// The reported text ends with a colon and nothing after it, and the dialog message names
		// the stage.
		if (this.isFirstUpload) {
			target = delegate;
			stringBuilder = new StringBuilder();
			stringBuilder.append("face_match_first_upload_error:");
			target.onDetectResult(stringBuilder.toString());
			target = delegate;
			stringBuilder = new StringBuilder();
			stringBuilder.append("face match_first");
			FaceSimilarityDelegate.Companion.showConfirmDialog(target, stringBuilder.toString());
		} else {
			target = delegate;
			stringBuilder = new StringBuilder();
			stringBuilder.append("face_match_second_upload_error:");
			target.onDetectResult(stringBuilder.toString());
			target = delegate;
			stringBuilder = new StringBuilder();
			stringBuilder.append("face match_second");
			FaceSimilarityDelegate.Companion.showConfirmDialog(target, stringBuilder.toString());
		}
	}

	private FaceSimilarityDelegate delegate;

	/**
	 * True for the first image and false for the second. It is fixed at construction.
	 */
	private boolean isFirstUpload;

	UploadPhotoCallback(FaceSimilarityDelegate faceSimilarityDelegate, boolean isFirstUpload) {
		this.delegate = faceSimilarityDelegate;
		this.isFirstUpload = isFirstUpload;
	}
}
