/*
 * Receives the palm AI result for the scan page. Every outcome first clears the preview image,
 * stops the scan animation and re-enables the camera controls. A non-null HandAiInfo then opens
 * the result page with its trace id, while a null result or onFail calls showLoadingDialog
 * instead.
 */
package com.module.horoscope.main.palmscan;

import com.module.horoscope.main.AiCallback;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

/**
 * The type Palm load callback.
 *
 */
final class PalmLoadCallback implements AiCallback {

    private PalmScanDelegate delegate;

    /**
     * Instantiates a new Palm load callback.
     *
     * @param delegate the delegate
     */
    PalmLoadCallback(PalmScanDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(String traceId, Object result) {
        // A result of another type throws ClassCastException here; only null is handled as no
        // result.
        HandAiInfo handInfo = (HandAiInfo) result;
        if (handInfo == null) {
            delegate.cameraLayout.getPreviewIv().setImageResource(0);
            delegate.handScanView.stopScan();
            delegate.cameraLayout.setCanDoOperate(true);
            delegate.showLoadingDialog();
        } else {
            delegate.cameraLayout.getPreviewIv().setImageResource(0);
            delegate.handScanView.stopScan();
            delegate.cameraLayout.setCanDoOperate(true);
            delegate.start(PalmResultingDelegate.newInstance(traceId, handInfo));
        }
    }

    @Override
    public final void onFail(String traceId) {
        delegate.cameraLayout.getPreviewIv().setImageResource(0);
        delegate.handScanView.stopScan();
        delegate.cameraLayout.setCanDoOperate(true);
        delegate.showLoadingDialog();
    }
}
