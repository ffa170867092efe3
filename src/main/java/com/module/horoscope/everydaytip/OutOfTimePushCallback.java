/*
 * Turns a horoscope loaded after the 10:00 slot has passed into a tip broadcast for
 * EverydayTipReceiver. On success it first sets IS_OUT_TIME_PUSH, which stops EverydayTipScheduler
 * from starting another catch-up push while the flag is true. It then builds the title from a
 * string resource followed by the sign name. Failures are only logged.
 */
package com.module.horoscope.everydaytip;

import android.arch.lifecycle.EventAgent;
import android.content.Intent;

import com.amazon.utils.DebugLog;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

import unnamed.HoroscopeData;
import unnamed.LoadCallback;
import unnamed.RetryBackoff;
import unnamed.Zodiac;

/**
 * 超出时间的推送
 */
final class OutOfTimePushCallback implements LoadCallback {

    private Zodiac horoscope;

    OutOfTimePushCallback(Zodiac zodiac) {
        horoscope = zodiac;
    }

    @Override
    public final void onSuccess(Object data, boolean fromCache) {
        HoroscopeData horData = (HoroscopeData)data;
        DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-onUserSure");

        DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-超出时间的推送-true");

        // The flag is set only on success, so a failed load leaves the scheduler free to try the
        // catch-up push again on its next run.
        EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext()).putBoolean("IS_OUT_TIME_PUSH",true);

        String titleStr1 = MainApp.getAppContext().getResources().getString(R.string.pk);
        String name = horoscope.getName();
        String title = titleStr1 + " " +name;
        String content = horData.getContent();

        // The action and the extra keys title and content must match what EverydayTipReceiver
        // reads.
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
