/*
 * Takes the loaded horoscope for the scheduled daily tip and turns it into a broadcast for
 * EverydayTipReceiver, with the title "Today's" plus the sign name and the horoscope text as
 * content. When the service was started for an out-of-time push, it also sets the IS_OUT_TIME_PUSH
 * preference. Failures and out-of-range dates are only logged, so no notification appears for
 * them.
 */
package com.module.horoscope.everydaytip;

import android.arch.lifecycle.EventAgent;
import android.content.Intent;

import com.amazon.utils.DebugLog;
import com.module.horoscope.util.AppUtils;

import unnamed.HoroscopeData;
import unnamed.LoadCallback;
import unnamed.RetryBackoff;
import unnamed.Zodiac;

final class DailyTipPushCallback implements LoadCallback {

    private EverydayTipIntentService service;
    private boolean outOfTime;
    private Zodiac horoscope;

    DailyTipPushCallback(EverydayTipIntentService _service, boolean isOutTime, Zodiac zodiac) {
        service = _service;
        outOfTime = isOutTime;
        horoscope = zodiac;
    }

    @Override
    public final void onSuccess(Object data, boolean fromCache) {
        // The cast relies on the loader delivering HoroscopeData; whether it came from cache
        // changes nothing here.
        HoroscopeData horData = (HoroscopeData)data;
        DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-onUserSure");

        if (outOfTime){
            DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-超出时间的推送-true");

            // EverydayTipScheduler reads this flag and skips its immediate catch-up push while it
            // is true.
            EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext()).putBoolean("IS_OUT_TIME_PUSH",true);
        }

        String str1 = "Today's";
        String name = horoscope.getName();

        String title = str1 + " " +name;
        String content = horData.getContent();

        Intent intenst = new Intent();
        intenst.setAction("com.module.horoscope.everydaytip.EverydayTipReceiver");
        intenst.putExtra("title",title);
        intenst.putExtra("content",content);
        AppUtils.sendToReceivers(RetryBackoff.getApplicationContext(),intenst);
    }

    @Override
    public final void onFail(int code, String reason) {
        DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-onFail");
    }

    @Override
    public final void onCalendarOutOfBounds(String reason) {
        DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-onCalendarOutOfBounds-->"+reason);
    }

}
