/*
 * Routes a face-detection result into FaceDetectAnimDelegate: success with dots sets hasDetected,
 * hands the dots on and stops the scanning timer, while failure clears hasDetected and reports it.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.main.AiCallback;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;
import com.module.horoscope.net.starparty.bean.FaceDotsInfo;

final class FaceDetectResultHandler implements AiCallback {
    private FaceDetectAnimDelegate delegate;

    FaceDetectResultHandler(FaceDetectAnimDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(String detectInfo, Object data) {
        // The cast assumes data is a FaceDetectInfo; when it has no dots nothing changes and the
        // timer keeps running.
        FaceDotsInfo dotsInfo = ((FaceDetectInfo) data).getDots();
        if (dotsInfo != null) {
            delegate.hasDetected = true;
            FaceDetectAnimDelegate.onFaceDotsDetected(delegate, dotsInfo);
            android.arch.lifecycle.EventAgent.stopScanningTimer(delegate.pageType, delegate.state);
        }
    }

    @Override
    public final void onFail(String info) {
        delegate.hasDetected = false;
        FaceDetectAnimDelegate.onDetectionFailed(delegate);
    }
}
