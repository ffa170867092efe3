/*
 * Handles each request on the IntentService worker thread. It reads the out-of-time flag, finds
 * the user's current zodiac sign and starts a horoscope load for today; DailyTipPushCallback turns
 * the result into the tip notification.
 */
package com.module.horoscope.everydaytip;

import android.app.IntentService;
import android.content.Intent;

import com.amazon.utils.DebugLog;

import java.util.Calendar;

import unnamed.HoroscopeLoader;
import unnamed.SignFactory;
import unnamed.Zodiac;

/**
 * 每天提示
 */
public class EverydayTipIntentService extends IntentService {

    public EverydayTipIntentService() {
        super("EverydayTipIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An absent extra counts as false, so the callback leaves the IS_OUT_TIME_PUSH preference
        // untouched.
        boolean isOutTime = intent.getBooleanExtra("IS_OUT_TIME_PUSH", false);
        DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-onHandleIntent");
        //没有选择或者当前没有星座时候
        Zodiac zodiac = SignFactory.getCurrentZodiac();
        if (zodiac != null) {
            //获取当前星座的天命相信息
            new HoroscopeLoader(zodiac,Calendar.getInstance())
                    .load(new DailyTipPushCallback(this, isOutTime, zodiac)).start();
        }else {
            DebugLog.logInfo("EveryDayTip","EverydayTipIntentService-当前无星座，忽略");
        }
    }
}
