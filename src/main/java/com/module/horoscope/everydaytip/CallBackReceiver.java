/*
 * Handles a tap on the daily tip notification. If AppUtils reports the app process as killed, it
 * starts the main activity and stops there; otherwise it posts an event object on the default
 * EventBus for subscribers that are still running.
 */
package com.module.horoscope.everydaytip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.utils.DebugLog;
import com.android.lib.soha.R;
import com.module.horoscope.util.AppUtils;

public class CallBackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.logInfo("EveryDayTip","CallBackReceiver-onReceive");
        if (AppUtils.isAppKilled()){
            DebugLog.logInfo("EveryDayTip","CallBackReceiver-restartApp");
            AppUtils.startMainActivity();
            return;
        }

        DebugLog.logInfo("EveryDayTip","CallBackReceiver-发送eventbus通知拉起");

        org.greenrobot.eventbus.EventBus.getDefault().post(new R());
    }
}
