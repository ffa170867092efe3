/*
 * Robolectric tests of the settings page. Each test seeds the system prefs from
 * EventAgent.getSystemPrefs before opening the page. open() builds SettingsHost and idles the
 * looper, while the notification test launches through PageHost from the settings icon. tipAlarms
 * counts scheduled alarms whose PendingIntent starts EverydayTipIntentService, so scheduling can
 * be checked before and after each switch tap. After each test the pages are closed and the clicks
 * are forgotten.
 */
package com.module.horoscope.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.RadioGroup;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.AppConfig;
import com.module.horoscope.everydaytip.EverydayTipIntentService;
import com.module.horoscope.everydaytip.EverydayTipScheduler;
import com.module.horoscope.main.PageHost;
import com.module.horoscope.util.ImageUtils;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import standin.net.StandInNet;

/** J22: the settings page: daily notification switch, font size, contact. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsTest {

    /**
     * EventBus subscriber that keeps every ImageUtils event posted while it is registered.
     */
    public static class Readings {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onTextSizeModify(ImageUtils event) {
            events.add(event);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
    }

    @After
    public void closePages() {
        PageHost.closeAll();
        PageHost.forgetClicks();
    }

    private static PrefsStore prefs() {
        return EventAgent.getSystemPrefs(RuntimeEnvironment.getApplication());
    }

    private static Activity open() {
        Activity activity = Robolectric.buildActivity(SettingsHost.class).setup().get();
        // Runs posted main-thread work so the page's views exist before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The alarms that start the daily tip service. */
    private static int tipAlarms() {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        int n = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Alarms without a PendingIntent have no saved intent and are skipped.
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && EverydayTipIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void notificationSwitchCancelsTheDailyTipAndBringsItBack() throws Exception {
        // Status 1 is stored before launch so the switch starts checked. A tap off stores 2, and a
        // tap back on stores 1.
        prefs().putInt("everyday_tip_open_status", 1);
        Activity activity = PageHost.launch(R.id.setting_icon);
        // Scheduling directly gives exactly one tip alarm to start from.
        EverydayTipScheduler.scheduleAlarm();
        SwitchCompat notification = activity.findViewById(R.id.setting_notification_switch);
        assertTrue(notification.isChecked());
        assertEquals(1, tipAlarms());

        PageHost.tap(() -> notification);
        assertEquals(2, prefs().getInt("everyday_tip_open_status", 0));
        assertEquals(0, tipAlarms());
        // off is remembered: the app's own scheduling leaves it off
        EverydayTipScheduler.scheduleAlarm();
        assertEquals(0, tipAlarms());

        PageHost.tap(() -> notification);
        assertEquals(1, prefs().getInt("everyday_tip_open_status", 0));
        assertEquals(1, tipAlarms());
    }

    @Test
    public void chosenFontSizeIsStoredAndTheReadingsAreTold() throws Exception {
        // Stored size 3 shows as the small button checked, and choosing large then stores 2.
        prefs().putInt("global_text_size", 3);
        Activity activity = open();
        Readings readings = new Readings();
        EventBus.getDefault().register(readings);
        // Unregistering in finally keeps this subscriber from collecting events in later tests
        // even when an assert fails.
        try {
            PageHost.tap(() -> activity.findViewById(R.id.setting_font_size));
            FontSizeDialog dialog = (FontSizeDialog) ShadowDialog.getLatestDialog();
            RadioGroup sizes = dialog.findViewById(R.id.dialog_radio_group);
            assertEquals(R.id.dialog_text_size_small, sizes.getCheckedRadioButtonId());
            PageHost.tap(() -> dialog.findViewById(R.id.dialog_text_size_large));
            PageHost.tap(() -> dialog.findViewById(R.id.dialog_text_size_confirm_tv));
            assertFalse(dialog.isShowing());
        } finally {
            EventBus.getDefault().unregister(readings);
        }
        // The default 1 only applies if the key is missing.
        assertEquals(2, prefs().getInt("global_text_size", 1));
        // One confirm sends exactly one event.
        assertEquals(1, readings.events.size());
    }

    @Test
    public void contactOpensAMailToSupport() throws Exception {
        Activity activity = open();
        PageHost.tap(() -> activity.findViewById(R.id.setting_contact_tv));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is carried inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(AppConfig.getSupportEmail(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback_"));
    }

    @Test
    public void policyOpensThePrivacyPage() throws Exception {
        Activity activity = open();
        PageHost.tap(() -> activity.findViewById(R.id.setting_policy_tv));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(AppConfig.websiteUrl, page.getDataString());
    }
}
