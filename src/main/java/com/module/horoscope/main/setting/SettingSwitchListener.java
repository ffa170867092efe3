package com.module.horoscope.main.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.SiYSHRe;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.amazon.utils.gQJccHi;
import com.amazon.utils.pjWYqvo;
import com.module.horoscope.everydaytip.EverydayTipIntentService;
import com.module.horoscope.everydaytip.EverydayTipScheduler;

import unnamed.RetryBackoff;

final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private SettingDelegate settingDelegate;
    private gQJccHi prefs;

    SettingSwitchListener(SettingDelegate delegate, gQJccHi prefs) {
        settingDelegate = delegate;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SiYSHRe.QXOrxxQ(isChecked);
        if (isChecked) {
            // Status 1 is the only value the settings page reads as on.
            prefs.QXOrxxQ("everyday_tip_open_status", 1);
            EverydayTipScheduler.scheduleAlarm();
        } else {
            pjWYqvo.QXOrxxQ("EveryDayTip", "EverydayTipHelper-stop AlarmManager");
            AlarmManager am = (AlarmManager) RetryBackoff.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(RetryBackoff.getApplicationContext(), EverydayTipIntentService.class);
            // cancel removes only alarms whose PendingIntent matches this service intent and
            // request code 0.
            PendingIntent sender = PendingIntent.getService(RetryBackoff.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null) {
                am.cancel(sender);
                // Status 2 is stored only when the alarm service was obtained.
                SiYSHRe.QXOrxxQ(RetryBackoff.getApplicationContext()).QXOrxxQ("everyday_tip_open_status", 2);
            }
        }
    }
}
