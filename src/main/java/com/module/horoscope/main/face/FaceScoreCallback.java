/*
 * Handles the face score reply for a FaceDetectDelegate. A body that is not ok counts as a failed
 * detection. A request failure becomes a detect error that carries the response message. An ok
 * body runs the delegate's success step and then the closing progress animation.
 */
package com.module.horoscope.main.face;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceScoreAiInfo;

import unnamed.JsonResponseHandler;

final class FaceScoreCallback extends JsonResponseHandler<AiResp<FaceScoreAiInfo>> {

    final FaceDetectDelegate delegate;

    FaceScoreCallback(FaceDetectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Response<AiResp<FaceScoreAiInfo>> response) {
        super.onSuccess(response);
        if (!response.getValue().isOk()) {
            FaceDetectDelegate.onDetectFailed(this.delegate);
        } else {
            // 请求成功
            this.delegate.onDetectSuccess();
            // The animation starts at randomProgress plus 5 (42 gives 47) and takes 100 and 700 as
            // its remaining values; FaceScoreAnimEndListener routes only after it ends.
            this.delegate.animateProgress(this.delegate.randomProgress + 5, 100, 700, new FaceScoreAnimEndListener(this, response));
        }
    }

    @Override
    public final void onFailure(Response<AiResp<FaceScoreAiInfo>> response) {
        super.onFailure(response);
        FaceDetectDelegate.onDetectError(this.delegate, response.getMessage());
    }

}
