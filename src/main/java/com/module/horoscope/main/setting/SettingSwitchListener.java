/*
 * Reacts to the daily tip switch and logs each change. Turning it on stores status 1 and schedules
 * the alarm through EverydayTipScheduler. Turning it off cancels the AlarmManager entry that
 * targets EverydayTipIntentService and stores status 2.
 */
package com.module.horoscope.main.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.amazon.utils.PrefsStore;
import com.amazon.utils.DebugLog;
import com.module.horoscope.everydaytip.EverydayTipIntentService;
import com.module.horoscope.everydaytip.EverydayTipScheduler;

import unnamed.RetryBackoff;

final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private SettingDelegate settingDelegate;
    private PrefsStore prefs;

    SettingSwitchListener(SettingDelegate delegate, PrefsStore prefs) {
        settingDelegate = delegate;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventAgent.trackNoticeToggle(isChecked);
        if (isChecked) {
            prefs.putInt("everyday_tip_open_status", 1);
            EverydayTipScheduler.scheduleAlarm();
        } else {
            DebugLog.logInfo("EveryDayTip", "EverydayTipHelper-stop AlarmManager");
            AlarmManager am = (AlarmManager) RetryBackoff.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(RetryBackoff.getApplicationContext(), EverydayTipIntentService.class);
            // AlarmManager.cancel only removes an alarm whose PendingIntent matches this one,
            // meaning the same service intent and request code 0.
            PendingIntent sender = PendingIntent.getService(RetryBackoff.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Status 2 is stored only when the AlarmManager is available; otherwise the preference
            // keeps its previous value.
            if (am != null) {
                am.cancel(sender);
                // Writes through a newly fetched store instead of the prefs field used when the
                // switch is turned on.
                EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext()).putInt("everyday_tip_open_status", 2);
            }
        }
    }
}
