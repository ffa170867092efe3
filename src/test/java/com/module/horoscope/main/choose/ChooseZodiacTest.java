package com.module.horoscope.main.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.SiYSHRe;
import android.os.Looper;
import android.widget.DatePicker;


import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.Zodiac;

/** J4: choose the sign from a birth date and save it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseZodiacTest {

    public static class Pages {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onChooseZodiacResult(SerializationUtils event) {
            events.add(event);
        }
    }

    @Test
    public void birthDateMovesToItsSignAndConfirmSavesIt() {
        TestHost.root = new ChooseZodiacDelegate();
        Activity activity = Robolectric.buildActivity(TestHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Pages pages = new Pages();
        EventBus.getDefault().register(pages);
        try {
            activity.findViewById(R.id.whats_my_zodiac).performClick();
            BirthdayPickerDialog dialog = (BirthdayPickerDialog) ShadowDialog.getLatestDialog();
            ((DatePicker) dialog.findViewById(R.id.dialog_common_date_picker)).updateDate(1990, Calendar.AUGUST, 1);
            dialog.findViewById(R.id.dialog_alert_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.sbu_start).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(pages);
        }
        Zodiac leo = SignFactory.fromIndex(4);
        assertEquals("leo", leo.getKey());
        assertSame(leo, SignFactory.getCurrentZodiac());
        assertEquals(1, pages.events.size());
        // read back from the app's stored preferences, not from memory
        assertEquals(4, SiYSHRe.getSystemPrefs(activity).getInt("current_zodiacId_id", -1));
        assertEquals("1990-8-1", SiYSHRe.getSystemPrefs(activity).getString("birthday", ""));
    }

    @Test
    public void eachSignHoldsItsFirstAndLastDayOnly() {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            Zodiac sign = SignFactory.fromIndex(i);
            day.set(2001, sign.getStartMonth() - 1, sign.getStartDay());
            assertSame(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
            day.add(Calendar.DATE, -1);
            assertNotEquals(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
            day.set(2001, sign.getEndMonth() - 1, sign.getEndDay());
            assertSame(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
            day.add(Calendar.DATE, 1);
            assertNotEquals(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
        }
    }
}
