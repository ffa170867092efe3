/*
 * Receives the daily fortune request started by TodayDelegate.onRetry and writes the result into
 * that delegate's views. Cached and network results go through the same steps: check that the
 * fragment is still added, pull today's entry, switch to state 0, then fill the general, emotion,
 * career and wealth sections, each with its own title string and color. On error it switches to
 * the retry state and reports the failure code and message.
 */
package com.module.horoscope.main.horoscopes.today;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import com.amazon.utils.TimeUtils;
import com.amazon.utils.Response;
import com.amazon.utils.DebugLog;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.OneDayYunShi;
import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

import unnamed.ApiRequest;

 final class TodayFortuneCallback extends ApiRequest<DailyFortuneInfo> {

    /**
     * Held to reach the package-visible views of the delegate that made the request.
     */
    private TodayDelegate delegate;

    /**
     * Constructor.
     */
    TodayFortuneCallback(TodayDelegate delegate) {
        this.delegate = delegate;
    }

    @Override public final void onSuccess(Response<DailyFortuneInfo> response) {
        super.onSuccess(response);
        DebugLog.logError("TodayDelegate", "onSuccess");

        // A response can arrive after the fragment has been detached; returning here avoids
        // touching its views or resources then.
        if (!delegate.isAdded()) {
            return;
        }

        // Get fortune data.
        OneDayYunShi dailyFortuneInfo = ((DailyFortuneInfo) response.getValue()).getTodayYunShi();
        // Without today's entry the method leaves the state view as onRetry set it, which is the
        // loading state.
        if (dailyFortuneInfo == null) {
            return;
        }

        // Set state view.
        delegate.stateView.setViewState(0);

        String resultData = dailyFortuneInfo.getGeneral();
        // Only the general section gets the date line, built from the current date as day, short
        // month name and year.
        delegate.generalLayout.setDateText(delegate.getResources().getColor(R.color.cf),
                AppUtils.formatDate(TimeUtils.getCurrentDate(), "dd MMM, yyyy"));
        delegate.generalLayout.setFortuneTextRes(R.string.h6, resultData,
                delegate.getResources().getColor(R.color.c0));

        resultData = dailyFortuneInfo.getEmotion();
        delegate.emotionLayout.setFortuneTextRes(R.string.g3, resultData,
                delegate.getResources().getColor(R.color.c1));

        resultData = dailyFortuneInfo.getCareer();
        delegate.careerLayout.setFortuneTextRes(R.string.bm, resultData,
                delegate.getResources().getColor(R.color.c2));

        resultData = dailyFortuneInfo.getWealth();
        delegate.wealthLayout.setFortuneTextRes(R.string.pc, resultData,
                delegate.getResources().getColor(R.color.c3));
        // Only the wealth section hides its dash line.
        delegate.wealthLayout.setDashLineVisibility(View.GONE);
    }

    /**
     * On failure the page shows state 1, whose retry button TodayDelegate wired to post the reload
     * event; if the fragment is no longer added, neither the state change nor the failure tracking
     * happens.
     */
    @Override public final void onError(Response<DailyFortuneInfo> response) {
        super.onError(response);
        DebugLog.logError("TodayDelegate", "onError");

        if (!delegate.isAdded()) {
            return;
        }

        // Set state view.
        delegate.stateView.setViewState(1);

        // Track request if error.
        EventAgent.trackFailPage("horo_today", response.getCode(),
                response.getMessage());
    }

    /**
     * Repeats onSuccess step for step on the cached response; whichever of the two runs later
     * leaves its values in the views, so both bodies must be changed together.
     */
    @Override public final void onCacheSuccess(Response<DailyFortuneInfo> response) {
        super.onCacheSuccess(response);

        DebugLog.logError("TodayDelegate", "onCacheSuccess");

        if (!delegate.isAdded()) {
            return;
        }

        // Get fortune data.
        OneDayYunShi dailyFortuneInfo = ((DailyFortuneInfo) response.getValue()).getTodayYunShi();
        if (dailyFortuneInfo == null) {
            return;
        }

        // Set state view.
        delegate.stateView.setViewState(0);

        String fortuneData = dailyFortuneInfo.getGeneral();
        delegate.generalLayout.setDateText(delegate.getResources().getColor(R.color.cf),
                AppUtils.formatDate(TimeUtils.getCurrentDate(), "dd MMM, yyyy"));
        delegate.generalLayout.setFortuneTextRes(R.string.h6, fortuneData,
                delegate.getResources().getColor(R.color.c0));

        fortuneData = dailyFortuneInfo.getEmotion();
        delegate.emotionLayout.setFortuneTextRes(R.string.g3, fortuneData,
                delegate.getResources().getColor(R.color.c1));

        fortuneData = dailyFortuneInfo.getCareer();
        delegate.careerLayout.setFortuneTextRes(R.string.bm, fortuneData,
                delegate.getResources().getColor(R.color.c2));

        fortuneData = dailyFortuneInfo.getWealth();
        delegate.wealthLayout.setFortuneTextRes(R.string.pc, fortuneData,
                delegate.getResources().getColor(R.color.c3));
        delegate.wealthLayout.setDashLineVisibility(View.GONE);
    }
}
