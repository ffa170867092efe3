/*
 * Sets up the repeating alarm that starts EverydayTipIntentService for the daily tip.
 * scheduleAlarm aims at 10:00 local time; if that time has passed today, it aims at 10:00 tomorrow
 * and, when a sign is chosen, may push today's tip at once through OutOfTimePushCallback. The
 * everyday_tip_open_status preference gates the whole setup: a value of 2 stops it, and it is set
 * to 1 once an alarm is registered.
 */
package com.module.horoscope.everydaytip;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.amazon.utils.PrefsStore;
import com.amazon.utils.RemoteConfig;
import com.amazon.utils.DebugLog;
import com.module.horoscope.util.AppUtils;

import java.util.Calendar;
import java.util.List;

import unnamed.HoroscopeLoader;
import unnamed.RetryBackoff;
import unnamed.SignFactory;
import unnamed.TarotCard;
import unnamed.Zodiac;

/**
 * 每日一推
 */
public final class EverydayTipScheduler {
    
    private List<TarotCard> tipList;
    
    public EverydayTipScheduler(List<TarotCard> tips) {
        tipList = tips;
    }

    public static void scheduleAlarm() {

        PrefsStore systemPrefs = EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext());
        if (systemPrefs.getInt("everyday_tip_open_status",0) == 2){
            return;
        }
        DebugLog.logInfo("EveryDayTip","EverydayTipHelper-start AlarmManager");
        AlarmManager mgr = (AlarmManager) RetryBackoff.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(RetryBackoff.getApplicationContext(), EverydayTipIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // a new setRepeating replaces the earlier alarm rather than adding a second one.
        PendingIntent pi = PendingIntent.getService(RetryBackoff.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long oneDayMills = 24 * 60 * 60 * 1000L;
        
        // This is the elapsed-realtime base; the wall-clock delay computed below is added to it
        // because the alarm uses ELAPSED_REALTIME.
        long firstTime = SystemClock.elapsedRealtime();
        long systemTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(calendar.getTimeZone());

        DebugLog.logInfo("EveryDayTip","当前时区：" + calendar.getTimeZone().getDisplayName());
        // Moves the calendar to 10:00:00.000 today in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long selectTime = calendar.getTimeInMillis();
        // 如果当前时间大于设置时间，那么就从第二天的设定时间开始
        if(systemTime > selectTime) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            selectTime = calendar.getTimeInMillis();

            if (SignFactory.getCurrentZodiac() != null){
                Zodiac currentZodiac = SignFactory.getCurrentZodiac();
                PrefsStore tipPrefs = EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext());
                DebugLog.logInfo("EveryDayTip","IS_OUT_TIME_PUSH=>"+!tipPrefs.getBoolean("IS_OUT_TIME_PUSH",false));
                DebugLog.logInfo("EveryDayTip","IS_BROWSE_MAIN=>"+!tipPrefs.getBoolean("IS_BROWSE_MAIN_" +AppUtils.formatTime(System.currentTimeMillis(),"yyyyMMdd"),false));
                // The catch-up push happens only if no out-of-time push has been recorded and the
                // main page was not browsed today, checked under IS_BROWSE_MAIN_ plus today's
                // yyyyMMdd date.
                if (!tipPrefs.getBoolean("IS_OUT_TIME_PUSH",false)
                        && !tipPrefs.getBoolean("IS_BROWSE_MAIN_" +AppUtils.formatTime(System.currentTimeMillis(),"yyyyMMdd"),false)){
                    DebugLog.logInfo("EveryDayTip","EverydayTipHelper-"+AppUtils.formatTime(System.currentTimeMillis(),"yyyyMMdd")+"没有浏览过主页马上推");

                    new HoroscopeLoader(currentZodiac,Calendar.getInstance())
                            .load(new OutOfTimePushCallback(currentZodiac)).start();
                }else {
                    DebugLog.logInfo("EveryDayTip","EverydayTipHelper-推送过了");
                }

            }else {
                DebugLog.logInfo("EveryDayTip","EverydayTipHelper-当前无星座");
            }
            
        }
        // 通过当前时间戳和预设时间戳算时间差并开启循环
        long delayTs = selectTime - systemTime;
        // Example: at 14:30, selectTime is 10:00 tomorrow, so the delay is 19.5 h = 70,200,000 ms;
        // at 08:00 it is 2 h = 7,200,000 ms.
        firstTime += delayTs;

        DebugLog.logDebug("tip","开关："+ RemoteConfig.isEnabled("tip"));

        if(mgr!=null){

            // With the remote tip switch on, the service fires every 180,000 ms (3 minutes), first
            // 3 minutes from now; otherwise it fires once a day from firstTime. ELAPSED_REALTIME
            // alarms do not wake a sleeping device.
            if (RemoteConfig.isEnabled("tip")){
                mgr.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 180000, 180000, pi);
            }else {
                mgr.setRepeating(AlarmManager.ELAPSED_REALTIME, firstTime, oneDayMills, pi);
            }
            systemPrefs.putInt("everyday_tip_open_status",1);
        }
    }

}
