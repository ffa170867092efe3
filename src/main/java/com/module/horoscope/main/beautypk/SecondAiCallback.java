package com.module.horoscope.main.beautypk;

import com.amazon.utils.SbfFMku;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceBeautyAiInfo;

import unnamed.JsonResponseHandler;

final class SecondAiCallback extends JsonResponseHandler<AiResp<FaceBeautyAiInfo>> {
  private BeautyPkDelegate pkDelegate;

  SecondAiCallback(BeautyPkDelegate delegate) {
    pkDelegate = delegate;
  }

  @Override
  public final void onSuccess(SbfFMku<AiResp<FaceBeautyAiInfo>> response) {
    super.onSuccess(response);
    // rightInfo must be set before refreshFaces runs.
    if (response.kSDTDeV().isOk()) {
      pkDelegate.rightInfo = response.kSDTDeV().getData();
      pkDelegate.logMessage("All Success");
      pkDelegate.refreshFaces();
    } else {
      pkDelegate.hideLoading();
      pkDelegate.startSecondScan();
      pkDelegate.logMessage("Second:no face or multiple face");
    }
  }

  @Override
  public final void onFailure(SbfFMku<AiResp<FaceBeautyAiInfo>> response) {
    super.onFailure(response);
    pkDelegate.hideLoading();
    pkDelegate.trackPkFailure("pk_second");
    pkDelegate.logMessage("Second:has error:" + response.QXOrxxQ());
  }
}
