/*
 * Handles the analysis response for the left photo of a PK. An ok response stores the left face
 * info and moves on to the right photo. A response that is not ok restarts the first scan, and a
 * request failure shows the failure prompt tagged pk_first.
 */
package com.module.horoscope.main.beautypk;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceBeautyAiInfo;

import unnamed.JsonResponseHandler;

final class FirstAiCallback extends JsonResponseHandler<AiResp<FaceBeautyAiInfo>> {
  private BeautyPkDelegate pkDelegate;

  FirstAiCallback(BeautyPkDelegate delegate) {
    pkDelegate = delegate;
  }

  @Override
  public final void onSuccess(Response<AiResp<FaceBeautyAiInfo>> response) {
    super.onSuccess(response);
    if (response.getValue().isOk()) {
      pkDelegate.leftInfo = response.getValue().getData();
      pkDelegate.loadRightPhoto();
    } else {
      pkDelegate.stopAnimation();
      pkDelegate.startFirstScan();
      pkDelegate.onDetectResult("First:no face or multiple face");
    }
  }

  @Override
  public final void onFailure(Response<AiResp<FaceBeautyAiInfo>> response) {
    super.onFailure(response);
    pkDelegate.stopAnimation();
    BeautyPkDelegate.showAnalyzeFailure(pkDelegate, "pk_first");
    // The response code is added to the report so each failure can be told apart.
    pkDelegate.onDetectResult("First:has error:" + response.getCode());
  }
}
