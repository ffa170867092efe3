/*
 * Runs when FaceScoreCallback's progress animation ends and unwraps the score data from the stored
 * response. When that data is not null, it puts the scan layout in its scanning state and attaches
 * a FaceScoreRouter that carries the whole info object. Null data leaves the screen unchanged.
 */
package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceScoreAiInfo;
import com.module.horoscope.util.FaceScoreRouter;

final class FaceScoreAnimEndListener extends AnimatorListenerAdapter {

    private FaceScoreCallback callback;
    // 响应
    private Response response;

    FaceScoreAnimEndListener(FaceScoreCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        FaceScoreAiInfo faceScoreAiInfo = (FaceScoreAiInfo) ((AiResp) this.response.getValue()).getData();
        if (faceScoreAiInfo != null) {
            callback.delegate.scanLayout.showScanning();
            callback.delegate.router.onAttachWithRouter(callback.delegate, new FaceScoreRouter(faceScoreAiInfo));
        }
    }

}
