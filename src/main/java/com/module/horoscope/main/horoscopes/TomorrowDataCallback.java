/*
 * Receives tomorrow's fortune for TomorrowDelegate. Fresh and cached results both go through
 * TomorrowDelegate.applyTomorrowData. An error switches the state view to state 1 and reports a
 * "horo_tomorrow" fail page with the response's code and message. Each callback logs its name at
 * error level under the "TomorrowDelegate" tag and touches the delegate only while it is added.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.EventAgent;

import com.amazon.utils.DebugLog;
import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;

import unnamed.ApiRequest;

final class TomorrowDataCallback extends ApiRequest<DailyFortuneInfo> {
    private TomorrowDelegate delegate;

    TomorrowDataCallback(TomorrowDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Response<DailyFortuneInfo> response) {
        super.onSuccess(response);
        DebugLog.logError("TomorrowDelegate","onSuccess");
        if (delegate.isAdded()) {
            TomorrowDelegate.applyTomorrowData(delegate,response);
        }
    }

    @Override
    public final void onError(Response<DailyFortuneInfo> response) {
        super.onError(response);
        DebugLog.logError("TomorrowDelegate","onError");
        if (delegate.isAdded()) {
            delegate.stateView.setViewState(1);

            // The failure is reported only while attached, so errors arriving after detach are not
            // recorded.
            EventAgent.trackFailPage("horo_tomorrow", response.getCode(), response.getMessage());
        }
    }

    @Override
    public final void onCacheSuccess(Response<DailyFortuneInfo> response) {
        super.onCacheSuccess(response);
        DebugLog.logError("TomorrowDelegate","onCacheSuccess");
        if (delegate.isAdded()) {
            TomorrowDelegate.applyTomorrowData(delegate,response);
        }

    }
}
