/*
 * Receives the face-check result for the second photo. On success it stores the result, reports
 * overall success and asks the scan delegate to move on. On failure it stops the animation, shows
 * the retry dialog keyed "baby_second" and reports the reason.
 */
package com.module.horoscope.main.baby;

import android.support.annotation.Nullable;

import com.module.horoscope.main.AiCallback;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;

final class BabyScanSecondCallback implements AiCallback {
    private BabyScanDelegate scanDelegate;

    BabyScanSecondCallback(BabyScanDelegate delegate) {
        this.scanDelegate = delegate;
    }

    @Override
    public final void onSuccess(String src, @Nullable Object target) {
        FaceDetectInfo faceInfo = (FaceDetectInfo) target;
        this.scanDelegate.secondFaceInfo = faceInfo;
        // This is reported before navigation is attempted, even when the target is null.
        this.scanDelegate.onDetectResult("All Success");
        // Navigates only if the first result is also stored; a null target here leaves the screen
        // where it is.
        this.scanDelegate.onBothFacesDetected();
    }

    @Override
    public final void onFail(@Nullable String errorMsg) {
        this.scanDelegate.stopAnimation();
        BabyScanDelegate.showRetryDialog(this.scanDelegate, "baby_second");
        this.scanDelegate.onDetectResult("Second:no face or multiple face");
    }
}
