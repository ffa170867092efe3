package com.module.horoscope.everydaytip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.utils.pjWYqvo;
import com.android.lib.soha.R;
import com.module.horoscope.util.AppUtils;

/**
 * Target of a tap on the daily tip notification.
 */
public class CallBackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        pjWYqvo.QXOrxxQ("EveryDayTip","CallBackReceiver-onReceive");
        // When the app has been killed, the main activity is started instead and no event is
        // posted.
        if (AppUtils.isAppKilled()){
            pjWYqvo.QXOrxxQ("EveryDayTip","CallBackReceiver-restartApp");
            AppUtils.startMainActivity();
            return;
        }

        pjWYqvo.QXOrxxQ("EveryDayTip","CallBackReceiver-发送eventbus通知拉起");

        // Posts a new R event through org.greenrobot.eventbus.
        org.greenrobot.eventbus.kSDTDeV.QXOrxxQ().kSDTDeV(new R());
    }
}
