/*
 * Handles one reply to a hand-analysis result request and decides whether to wait, deliver the
 * data or report failure. A reply that is ok but not finished schedules a ScanRunnable holding
 * this callback two seconds later. A finished reply passes its data to the presenter under
 * resultKey. Any other reply, and any transport failure, goes to onDetectFailed with a
 * "[checkHandResult]:" prefix.
 */
package com.module.horoscope.main.palmscan;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

import unnamed.JsonResponseHandler;

final class HandResultPollingCallback extends JsonResponseHandler<AiResp<HandAiInfo>> {

    final PalmScanPresenter listener;
    final Context context;
    final String resultKey;

    HandResultPollingCallback(PalmScanPresenter listener, Context context, String resultKey) {
        this.listener = listener;
        this.context = context;
        this.resultKey = resultKey;
    }

    @Override
    public void onSuccess(Response<AiResp<HandAiInfo>> response) {
        super.onSuccess(response);
        AiResp<HandAiInfo> resp = response.getValue();
        // A null body ends handling silently, so neither the success path nor the failure path is
        // told.
        if (resp == null) {
            return;
        }
        if (resp.isOk() || resp.isProcessOver()) {
            if (!resp.isProcessOver()) {
                // new Handler() binds to the looper of the calling thread, so this path needs a
                // thread with a Looper. The delay is DateUtils.SECOND_IN_MILLIS * 2 = 2000 ms.
                new Handler().postDelayed(new ScanRunnable(this), DateUtils.SECOND_IN_MILLIS * 2);
            } else {
                // isProcessOver takes priority over isOk, so a finished reply is delivered even
                // when isOk is false.
                listener.handleSuccess(resultKey, resp.getData());
            }
        } else {
            listener.onDetectFailed("[checkHandResult]:" + resp.getMsg());
        }
    }

    @Override
    public void onFailure(Response<AiResp<HandAiInfo>> response) {
        super.onFailure(response);
        listener.onDetectFailed("[checkHandResult]:" + response.getError().getMessage());
    }
}
