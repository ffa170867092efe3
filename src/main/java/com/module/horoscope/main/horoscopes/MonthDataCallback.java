/*
 * Receives the monthly fortune result for MonthDelegate: fresh and cached responses are handed to
 * MonthDelegate.applyMonthData, while an error only switches the delegate's state view to state 1.
 */
package com.module.horoscope.main.horoscopes;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;

import unnamed.ApiRequest;

/**
 * Fresh and cached monthly responses share applyMonthData. All three callbacks do nothing once
 * the delegate is detached.
 */
final class MonthDataCallback extends ApiRequest<DailyFortuneInfo> {
    private MonthDelegate delegate;

    MonthDataCallback(MonthDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Response<DailyFortuneInfo> response) {
        // super runs before the attachment check, so ApiRequest's own handling happens even for a
        // detached delegate.
        super.onSuccess(response);

        if (delegate.isAdded()) {
            MonthDelegate.applyMonthData(delegate,response);
        }
    }

    @Override
    public final void onError(Response<DailyFortuneInfo> response) {
        // Unlike TomorrowDataCallback, an error here is not reported to EventAgent.
        super.onError(response);
        if (delegate.isAdded()) {
            delegate.stateView.setViewState(1);
        }
    }

    @Override
    public final void onCacheSuccess(Response<DailyFortuneInfo> response) {
        super.onCacheSuccess(response);
        if (delegate.isAdded()) {
            MonthDelegate.applyMonthData(delegate,response);
        }

    }
}
