/*
 * Receives the yearly fortune request results for a YearDelegate. A fresh response and a cached
 * response both go to applyYearlyData, and a failure switches the state view to state 1. Each path
 * first calls the base handler and then checks isAdded, so the fragment's views are not touched
 * once it is no longer attached.
 */
package com.module.horoscope.main.horoscopes;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;

import unnamed.ApiRequest;

final class YearDataCallback extends ApiRequest<DailyFortuneInfo> {

    private YearDelegate yearDelegate;

    YearDataCallback(YearDelegate yearDelegate) {
        super();
        this.yearDelegate = yearDelegate;
    }

    @Override
    public final void onSuccess(Response<DailyFortuneInfo> response) {
        super.onSuccess(response);
        if (yearDelegate.isAdded()) YearDelegate.applyYearlyData(yearDelegate, response);
    }

    @Override
    public final void onFailure(Response<DailyFortuneInfo> response) {
        super.onFailure(response);
        if (yearDelegate.isAdded()) yearDelegate.stateView.setViewState(1);
    }

    @Override
    public final void onCacheHit(Response<DailyFortuneInfo> response) {
        super.onCacheHit(response);
        // A cached response is handled the same way as a fresh success.
        if (yearDelegate.isAdded()) YearDelegate.applyYearlyData(yearDelegate, response);
    }
}
