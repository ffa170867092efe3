/*
 * Waits for the progress animation to end, then reads the purity data out of the stored response.
 * If that data is present, it puts the delegate's scan layout in its scanning state and gives the
 * router a FacePurityRouter built from the show score. If the data is null, the screen stays as it
 * was and no route happens.
 */
package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FacePurityAiInfo;

import unnamed.FacePurityRouter;

final class FacePurityAnimEndListener extends AnimatorListenerAdapter {

    private FacePurityCallback callback;

    // 响应
    private Response response;

    FacePurityAnimEndListener(FacePurityCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        FacePurityAiInfo facePurityAiInfo = (FacePurityAiInfo) ((AiResp) this.response.getValue()).getData();
        if (facePurityAiInfo != null) {
            callback.delegate.scanLayout.showScanning();
            float showScore = facePurityAiInfo.getShowScore();
            callback.delegate.router.onAttachWithRouter(callback.delegate, new FacePurityRouter(showScore));
        }

    }

}
