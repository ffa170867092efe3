/*
 * Turns an AiCallback result into the mom detection state of a BabyScanHeadLayout. Success sets
 * momState to SUCCESS, failure sets it to FAIL, and both then ask the layout to show the detection
 * result.
 */
package com.module.horoscope.widget;

import com.module.horoscope.main.AiCallback;

final class BabyScanCallback implements AiCallback {
    private BabyScanHeadLayout layout;

    BabyScanCallback(BabyScanHeadLayout layout) {
        this.layout = layout;
    }

    public final void onFail(String error) {
        // A result that arrives after the layout is released is dropped, so neither momState nor
        // the display changes.
        if (!this.layout.released) {
            this.layout.momState = DetectState.FAIL;
            this.layout.momState.name();
            BabyScanHeadLayout.showDetectResult(this.layout);
        }
    }

    public final void onSuccess(String message, Object result) {
        if (!this.layout.released) {
            this.layout.momState = DetectState.SUCCESS;
            this.layout.momState.name();
            BabyScanHeadLayout.showDetectResult(this.layout);
        }

    }
}
