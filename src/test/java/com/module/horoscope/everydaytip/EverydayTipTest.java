/*
 * Checks the daily tip: the repeating alarm that starts EverydayTipIntentService, the settings
 * switch that suppresses it, and the notification it posts. Alarms are read from Robolectric's
 * AlarmManager shadow and kept only when their PendingIntent targets the tip service. EventAgent's
 * preferences outlive a test, so each test that changes them resets or restores the keys it relies
 * on. The notification test moves the default time zone so that local time is 15:00, past ten. It
 * then checks that a second scheduleAlarm sends no second forecast request to the server started
 * by StandInNet.
 */
package com.module.horoscope.everydaytip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.net.StandInNet;
import standin.net.StandInServer;
import unnamed.SignFactory;
import com.module.horoscope.main.PageHost;

/** J23: the daily horoscope notification. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EverydayTipTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The alarms that start the tip service. */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        List<ShadowAlarmManager.ScheduledAlarm> tips = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // An alarm without a PendingIntent, or whose intent names no component, is skipped
            // rather than dereferenced.
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && EverydayTipIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                tips.add(alarm);
            }
        }
        return tips;
    }

    /** A time zone in which it is now the given hour. */
    private static TimeZone zoneAt(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the whole-hour offset that turns the current UTC hour into the wanted one, kept
        // within -12..+11. For hour 15 at 20 UTC, (15-20)%24 is -5; adding 36 gives 31; %24 gives
        // 7; minus 12 gives -5, so GMT-05:00.
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        // %+03d always writes a sign and two digits, as in GMT-05:00 or GMT+07:00, the custom ID
        // form that TimeZone.getTimeZone accepts.
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
    }

    @Test
    public void appStartSchedulesTheTipForTenOClock() {
        // The test schedules nothing itself, so the single alarm found must come from the
        // application's startup under Robolectric.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        // With ELAPSED_REALTIME the trigger is on the elapsed clock, so it is compared below as a
        // delay, not as a wall time.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(24L * 3600 * 1000, alarm.getIntervalMs());

        Calendar ten = Calendar.getInstance();
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        ten.set(Calendar.SECOND, 0);
        ten.set(Calendar.MILLISECOND, 0);
        // Once ten o'clock today has passed, the next tip is due tomorrow at ten; at 15:00 the
        // expected delay is 19 hours.
        if (ten.getTimeInMillis() < System.currentTimeMillis()) {
            ten.add(Calendar.DATE, 1);
        }
        long expected = ten.getTimeInMillis() - System.currentTimeMillis();
        long scheduled = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        // A minute of slack covers the time between the app's scheduling and these clock reads;
        // the message shows both delays.
        assertTrue(scheduled + " vs " + expected, Math.abs(scheduled - expected) < 60000);
    }

    @Test
    public void switchedOffInSettingsSchedulesNothing() {
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // A PendingIntent equal to the app's (same service intent, request code 0) cancels the
        // startup alarm, so an empty list afterwards shows that scheduleAlarm added none.
        manager.cancel(PendingIntent.getService(app(), 0, new Intent(app(), EverydayTipIntentService.class),
                PendingIntent.FLAG_UPDATE_CURRENT));
        // The test name makes 2 the switched-off state; the 1 restored in finally is the on state
        // the other tests expect.
        EventAgent.getSystemPrefs(app()).putInt("everyday_tip_open_status", 2);
        try {
            EverydayTipScheduler.scheduleAlarm();
            assertTrue(alarms().isEmpty());
        } finally {
            EventAgent.getSystemPrefs(app()).putInt("everyday_tip_open_status", 1);
        }
    }

    @Test
    public void pastTenWithNoPushYetTodaysTipIsPostedOnce() throws Exception {
        StandInServer server = StandInNet.start();
        TimeZone zone = TimeZone.getDefault();
        // With local time at 15:00 the ten o'clock tip is already past, and the notification is
        // expected without waiting for any alarm.
        TimeZone.setDefault(zoneAt(15));
        try {
            // the app's preferences outlive a test (EventAgent keeps them): tip on, nothing pushed yet
            EventAgent.getSystemPrefs(app()).putInt("everyday_tip_open_status", 1);
            EventAgent.getSystemPrefs(app()).putBoolean("IS_OUT_TIME_PUSH", false);
            // The browse key carries today's date as yyyyMMdd, so each day has its own key and
            // only today's is cleared.
            EventAgent.getSystemPrefs(app()).putBoolean("IS_BROWSE_MAIN_" + AppUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd"), false);
            // The notification title and text below are expected to name this saved sign, Leo.
            SignFactory.saveZodiac(SignFactory.fromIndex(4));
            EverydayTipScheduler.scheduleAlarm();
            NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification comes only after work on the main looper, such as the forecast
            // answer, so this polls for up to 20 s.
            PageHost.idleUntil(() -> shadowOf(manager).getNotification(1) != null);
            Notification tip = shadowOf(manager).getNotification(1);
            assertNotNull(tip);
            assertEquals(app().getString(R.string.pk) + " Leo", String.valueOf(tip.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertTrue(String.valueOf(tip.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("Leo, general:"));

            // If the count is unchanged after a second scheduleAlarm, the tip was not fetched and
            // posted a second time.
            int loads = count(server.requests(), "/horoscope/forecast");
            EverydayTipScheduler.scheduleAlarm();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(loads, count(server.requests(), "/horoscope/forecast"));
        } finally {
            // The default zone is process-wide, so it is restored even when an assert fails.
            TimeZone.setDefault(zone);
        }
    }

    private static int count(List<String> requests, String path) {
        // Matches by suffix, so a request string that has a query after the path is not counted.
        int n = 0;
        for (String r : requests) {
            if (r.endsWith(path)) {
                n++;
            }
        }
        return n;
    }
}
