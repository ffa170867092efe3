/*
 * AI callback that stores the outcome in the layout's dadState as SUCCESS or FAIL and then calls
 * showDetectResult. It acts only while layout.cancelled is false, so results that arrive after
 * cancelling change nothing.
 */
package com.module.horoscope.widget;

import com.module.horoscope.main.AiCallback;

final class BabyScanResultCallback implements AiCallback {
    private BabyScanHeadLayout layout;
    BabyScanResultCallback(BabyScanHeadLayout layout){
        this.layout = layout;
    }


    @Override
    public final void onSuccess(String source, Object result) {
        if(!layout.cancelled) {
            layout.dadState = DetectState.SUCCESS;
            layout.dadState.name();
            BabyScanHeadLayout.showDetectResult(layout);
        }
    }

    @Override
    public final void onFail(String msg) {
        if(!layout.cancelled) {
            layout.dadState = DetectState.FAIL;
            layout.dadState.name();
            BabyScanHeadLayout.showDetectResult(layout);
        }
    }
}
