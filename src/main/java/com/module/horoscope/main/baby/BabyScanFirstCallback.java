/*
 * Receives the face-check result for the first photo. On success it stores the detected info on
 * the scan delegate and starts the second check. On failure it stops the animation, shows the
 * retry dialog keyed "baby_first" and reports the reason.
 */
package com.module.horoscope.main.baby;

import android.support.annotation.Nullable;

import com.module.horoscope.main.AiCallback;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;

final class BabyScanFirstCallback implements AiCallback {
    private BabyScanDelegate scanDelegate;

    BabyScanFirstCallback(BabyScanDelegate delegate) {
        this.scanDelegate = delegate;
    }

    @Override
    public final void onSuccess(String src, @Nullable Object target) {
        // A null target is stored as it is; onBothFacesDetected then declines to navigate.
        FaceDetectInfo faceInfo = (FaceDetectInfo) target;
        this.scanDelegate.firstFaceInfo = faceInfo;
        // Starts the second detection only now, so the checks stay strictly in order.
        this.scanDelegate.refreshFaces();
    }

    @Override
    public final void onFail(@Nullable String errorMsg) {
        this.scanDelegate.stopAnimation();
        BabyScanDelegate.showRetryDialog(this.scanDelegate, "baby_first");
        this.scanDelegate.onDetectResult("First:no face or multiple face");
    }
}
