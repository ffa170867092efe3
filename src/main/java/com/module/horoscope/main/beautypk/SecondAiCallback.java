/*
 * Handles the analysis response for the right photo of a PK. An ok response stores the right face
 * info, reports success and refreshes the faces. A response that is not ok restarts the second
 * scan, and a request failure shows the failure prompt tagged pk_second.
 */
package com.module.horoscope.main.beautypk;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceBeautyAiInfo;

import unnamed.JsonResponseHandler;

final class SecondAiCallback extends JsonResponseHandler<AiResp<FaceBeautyAiInfo>> {
  private BeautyPkDelegate pkDelegate;

  SecondAiCallback(BeautyPkDelegate delegate) {
    pkDelegate = delegate;
  }

  @Override
  public final void onSuccess(Response<AiResp<FaceBeautyAiInfo>> response) {
    super.onSuccess(response);
    if (response.getValue().isOk()) {
      // rightInfo is set before refreshFaces runs, so the refresh can read it.
      pkDelegate.rightInfo = response.getValue().getData();
      pkDelegate.onDetectResult("All Success");
      pkDelegate.refreshFaces();
    } else {
      pkDelegate.stopAnimation();
      pkDelegate.startSecondScan();
      pkDelegate.onDetectResult("Second:no face or multiple face");
    }
  }

  @Override
  public final void onFailure(Response<AiResp<FaceBeautyAiInfo>> response) {
    super.onFailure(response);
    pkDelegate.stopAnimation();
    BeautyPkDelegate.showAnalyzeFailure(pkDelegate, "pk_second");
    // The response code is added to the report so each failure can be told apart.
    pkDelegate.onDetectResult("Second:has error:" + response.getCode());
  }
}
