/*
 * JSON response handler for a face purity AI request whose results belong to one
 * CharmCheckResultLayout. Both success and error run the base handler first.
 */
package com.module.horoscope.widget;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FacePurityAiInfo;

import unnamed.JsonResponseHandler;

final class CharmCheckCallback extends JsonResponseHandler<AiResp<FacePurityAiInfo>> {
    private CharmCheckResultLayout layout;

    CharmCheckCallback(CharmCheckResultLayout layout) {
        this.layout = layout;
    }

    public final void onSuccess(Response<AiResp<FacePurityAiInfo>> response) {
        super.onSuccess(response);
        AiResp<FacePurityAiInfo> resp = response.getValue();
        // A null parsed value skips the data and score read entirely, and nothing reaches the
        // layout's scoreListener.
        if (resp != null) {
            resp.getData().getScore();
            StateCallback listener = this.layout.scoreListener;
        }
    }

    public final void onError(Response<AiResp<FacePurityAiInfo>> response) {
        super.onError(response);
    }
}
