/*
 * Handles the network request for the hand result. Building the headers reports the request start
 * to the FrameBitmapLoader. A non-null result is logged, the layout plays its generating
 * animation, and a HandResultRunnable receives the result 1.5 seconds later. A failure is logged
 * and reported, then a retry dialog is offered through the layout's resulting delegate. layout is
 * package-visible so that RetryOnConfirmDialog can call getHandResult again.
 */
package com.module.horoscope.main.palmscan.view;

import android.os.Handler;

import com.amazon.utils.Response;
import com.amazon.utils.DebugLog;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.widget.frame.FrameBitmapLoader;

import unnamed.ApiRequest;
import unnamed.BaseRequestBuilder;

final class HandResultCallback extends ApiRequest<HandResultInfo> {

    private FrameBitmapLoader frameLoader;
    final HandLayout layout;

    HandResultCallback(HandLayout layout, FrameBitmapLoader loader) {
        this.layout = layout;
        this.frameLoader = loader;
    }

    @Override
    public final void addHeaders(BaseRequestBuilder<HandResultInfo, ? extends BaseRequestBuilder> builder) {
        super.addHeaders(builder);
        // The start is reported while the request is being built, before any response can arrive.
        frameLoader.onRequestStart("result_get_req");
    }

    @Override
    public final void onSuccess(Response<HandResultInfo> response) {
        super.onSuccess(response);

        HandResultInfo handResultInfo = response.getValue();
        // A null value returns here, before success is reported to the loader and before any
        // animation starts.
        if (handResultInfo == null) {
            return;
        }

        frameLoader.onRequestFinished("result_get_success");

        DebugLog.logDebug("HandTagLayout",
                "[getHandResult]:" + handResultInfo.toString());

        layout.runGeneratingAnim();
        // new Handler() binds to the Looper of the calling thread, so this must run on a thread
        // that has one. The 1500 ms delay lets the generating animation play before the result is
        // handed on.
        new Handler().postDelayed(new HandResultRunnable(this, handResultInfo), 1500L);
    }

    @Override
    public final void onFailure(Response<HandResultInfo> response) {
        super.onFailure(response);

        // String.valueOf below turns a null message into the text null in the log line.
        String detailMsg = response.getError().getMessage();
        DebugLog.logDebug("HandTagLayout", "[getHandResult]:".concat(String.valueOf(detailMsg)));
        frameLoader.onRequestFailed("result_get_fail", detailMsg);

        // Without a delegate the failure is only logged and reported, and no retry is offered.
        if (layout.resultingDelegate == null) {
            return;
        }

        layout.resultingDelegate.showConfirmDialog(new RetryOnConfirmDialog(this));
    }
}
