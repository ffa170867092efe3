/*
 * Passes AI results to FaceDetectDelegate's static handlers: a failure forwards its message, while
 * a success ignores both payload arguments and only signals that attributes were detected.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.main.AiCallback;

final class FaceDetectCallback implements AiCallback {

    private FaceDetectDelegate delegate;

    FaceDetectCallback(FaceDetectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFail(String message) {
        FaceDetectDelegate.onDetectError(this.delegate, message);
    }

    @Override
    public final void onSuccess(String s, Object o) {
        FaceDetectDelegate.onAttrsDetected(this.delegate);
    }

}
