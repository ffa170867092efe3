/*
 * Fills WeeklyDelegate's page from a weekly fortune response. Fresh and cached responses run
 * identical steps: take the weekly section and copy its best theme, worst theme and summary into
 * the delegate's fields. Next, set the state view to 0, and while the delegate is added, write the
 * summary with a current-week date range plus both theme sections into their
 * FortuneContentLayouts. Errors only set state 1 while attached. Because the two success bodies
 * are duplicates, any change must be made in both.
 */
package com.module.horoscope.main.horoscopes;

import android.view.View;

import com.amazon.utils.TimeUtils;
import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.WeeklyYunShi;
import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

import java.util.Calendar;

import unnamed.ApiRequest;

final class WeeklyDataCallback extends ApiRequest<DailyFortuneInfo> {
    private WeeklyDelegate delegate;

    WeeklyDataCallback(WeeklyDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Response<DailyFortuneInfo> response) {
        super.onSuccess(response);

        DailyFortuneInfo dailyFortune = response.getValue();
        // A missing body or weekly section returns early, leaving the state view as loadData left
        // it (state 3) and the previous theme fields untouched.
        if (dailyFortune == null) {
            return;
        }

        WeeklyYunShi weeklyYunShi = dailyFortune.getWeeklyYunShi();
        if (weeklyYunShi == null) {
            return;
        }

        // These fields and state 0 are set even if the delegate is no longer added; only the steps
        // that read resources through getContext() sit inside the isAdded check.
        delegate.bestTheme = weeklyYunShi.getBestTheme();
        delegate.worstTheme = weeklyYunShi.getWorstTheme();
        delegate.summary = weeklyYunShi.getSummary();


        delegate.stateView.setViewState(0);

        if (delegate.isAdded()) {
            // Date range label for the current week
            Calendar calendar = Calendar.getInstance();
            // getFirstDayOfWeek follows the default locale; setting DAY_OF_WEEK to it moves the
            // calendar to that day inside the current week.
            int weekStart = calendar.getFirstDayOfWeek();
            calendar.set(Calendar.DAY_OF_WEEK, weekStart);
            String left = AppUtils.formatDate(calendar.getTime(), "dd, MMM");
            // Six days after the week start is the week's last day: with a Sunday start, 1 + 6 =
            // 7, which is SATURDAY, so the label runs Sunday to Saturday.
            calendar.set(Calendar.DAY_OF_WEEK, weekStart + 6);
            String right = AppUtils.formatDate(calendar.getTime(), "dd, MMM");
            // Only day of month and abbreviated month are formatted, so the label has the shape
            // "dd, MMM - dd, MMM" and carries no year.
            String weekStartEnd = left + " - " + right;

            delegate.summaryLayout.setFortuneTextRes(R.string.h6, delegate.summary,
                    delegate.getContext().getResources().getColor(R.color.c0));

            delegate.summaryLayout.setDateText(
                    delegate.getContext().getResources().getColor(R.color.cf),
                    weekStartEnd);

            delegate.bestThemeLayout.setFortuneText(
                    delegate.getContext().getResources().getString(R.string.r4),
                    delegate.bestTheme,
                    delegate.getContext().getResources().getColor(R.color.c1));

            delegate.worstThemeLayout.setFortuneText(
                    delegate.getContext().getResources().getString(R.string.r5),
                    delegate.worstTheme,
                    delegate.getContext().getResources().getColor(R.color.c2));

            // Only the worst-theme layout hides its dash line; summary and best-theme keep theirs.
            delegate.worstThemeLayout.setDashLineVisibility(View.GONE);

        }
    }

    @Override
    public final void onError(Response<DailyFortuneInfo> response) {
        super.onError(response);
        if (delegate.isAdded()) {
            // On error only the view state changes, and only while attached; the stored theme
            // fields keep their last values.
            delegate.stateView.setViewState(1);
        }
    }

    @Override
    public final void onCacheSuccess(Response<DailyFortuneInfo> response) {
        super.onCacheSuccess(response);
        DailyFortuneInfo dailyFortune = response.getValue();
        if (dailyFortune == null) {
            return;
        }

        WeeklyYunShi weeklyYunShi = dailyFortune.getWeeklyYunShi();
        if (weeklyYunShi == null) {
            return;
        }

        delegate.bestTheme = weeklyYunShi.getBestTheme();
        delegate.worstTheme = weeklyYunShi.getWorstTheme();
        delegate.summary = weeklyYunShi.getSummary();


        delegate.stateView.setViewState(0);

        if (delegate.isAdded()) {
            // Date range label for the current week
            Calendar calendar = Calendar.getInstance();
            int weekStart = calendar.getFirstDayOfWeek();
            calendar.set(Calendar.DAY_OF_WEEK, weekStart);
            String left = AppUtils.formatDate(calendar.getTime(), "dd, MMM");
            calendar.set(Calendar.DAY_OF_WEEK, weekStart + 6);
            String right = AppUtils.formatDate(calendar.getTime(), "dd, MMM");
            String weekStartEnd = left + " - " + right;

            delegate.summaryLayout.setFortuneTextRes(R.string.h6, delegate.summary,
                    delegate.getContext().getResources().getColor(R.color.c0));

            delegate.summaryLayout.setDateText(
                    delegate.getContext().getResources().getColor(R.color.cf),
                    weekStartEnd);

            delegate.bestThemeLayout.setFortuneText(
                    delegate.getContext().getResources().getString(R.string.r4),
                    delegate.bestTheme,
                    delegate.getContext().getResources().getColor(R.color.c1));

            delegate.worstThemeLayout.setFortuneText(
                    delegate.getContext().getResources().getString(R.string.r5),
                    delegate.worstTheme,
                    delegate.getContext().getResources().getColor(R.color.c2));

            delegate.worstThemeLayout.setDashLineVisibility(View.GONE);

        }

    }
}
