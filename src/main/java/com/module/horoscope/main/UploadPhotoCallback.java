/*
 * Receives the result of a photo upload and routes it onward. A missing body or a failed response
 * goes to the detector's handleFailure with a tagged message. A returned URL goes straight to the
 * detector for type "face", and through DialogUtils.uploadImage for any other type.
 */
package com.module.horoscope.main;

import android.content.Context;

import com.amazon.utils.Response;
import com.amazon.utils.DebugLog;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import unnamed.BaseUploadCallback;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogUtils;

public final class UploadPhotoCallback extends BaseUploadCallback {
  String type;

  final Context context;
  final AiDetector view;

  UploadPhotoCallback(AiDetector view, String type, Context context) {
    this.view = view;
    this.type = type;
    this.context = context;
  }

  @Override
  public final void onSuccess(Response<UploadPhotoResult> response) {
    Intrinsics.checkNotNullParameter(response, "response");
    super.onSuccess(response);
    UploadPhotoResult body = response.getValue();
    if (body == null) {
      view.handleFailure("[uploadPhoto]: body null");
    } else {
      String url = body.getUrl();
      DebugLog.logDebug("AiDetector", "[uploadPhoto] url:" + url);
      // areEqual tolerates a null type, and a null type takes the else branch.
      if (Intrinsics.areEqual(this.type, "face")) {
        view.upload(context, url);
      } else {
        DialogUtils.uploadImage(context, this.type, url, new UploadImgCallback(this));
      }
    }
  }

  @Override
  public final void onFailure(Response<UploadPhotoResult> response) {
    Intrinsics.checkNotNullParameter(response, "response");
    super.onFailure(response);
    view.handleFailure("[uploadPhoto]:" + response.getError().getMessage());
  }
}
