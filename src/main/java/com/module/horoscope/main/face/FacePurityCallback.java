/*
 * Handles the beauty-score response for FaceDetectDelegate by writing its status, tracker and scan
 * view directly. A reply that is not ok, or a failed request, ends detection with the failure or
 * no-face view. A good reply records success, animates progress to 100 and passes the response on
 * to FacePurityAnimEndListener.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.EventAgent;

import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FacePurityAiInfo;

import unnamed.JsonResponseHandler;

final class FacePurityCallback extends JsonResponseHandler<AiResp<FacePurityAiInfo>> {
    final FaceDetectDelegate delegate;

    FacePurityCallback(FaceDetectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(com.amazon.utils.Response<AiResp<FacePurityAiInfo>> response) {
        super.onSuccess(response);

        // A delivered reply whose value is not ok counts as a failed detection. It shows the
        // face-failure view and records an empty detail, just as FaceDetectDelegate.onDetectFailed
        // does.
        if (!response.getValue().isOk()) {
            delegate.status = "detection fail";
            EventAgent.trackFaceDetectionResultDetail(delegate.sceneType,
                    "detection fail", "");
            delegate.scanLayout.showFaceFailure();
            if (delegate.statsTracker != null) {
                delegate.statsTracker.onRequestFailed("ai_detect_fail", "detection fail");
            }
            return;
        }

        // face recognized
        delegate.onDetectSuccess();
        // Progress resumes from randomProgress + 5, for example 67, and reaches 100 in 700 ms
        // before the listener acts on the response.
        delegate.animateProgress(delegate.randomProgress + 5, 100,
                700, new FacePurityAnimEndListener(this, response));
    }

    @Override
    public final void onFailure(com.amazon.utils.Response<AiResp<FacePurityAiInfo>> response) {
        super.onFailure(response);
        delegate.status = "detection fail";
        EventAgent.trackFaceDetectionResultDetail(delegate.sceneType,
                "detection fail", response.getMessage());
        delegate.scanLayout.showNoFace();
        if (delegate.statsTracker != null) {
            delegate.statsTracker.onRequestFailed("ai_detect_fail", response.getMessage());
        }
    }
}
