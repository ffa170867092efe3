/*
 * Checks choosing a zodiac sign. The first test starts MainActivity and opens the horoscope tab
 * with no sign saved. It enters a birth date through BirthdayPickerDialog's spinners and confirms.
 * It checks the sign in memory, in stored preferences and in the header, checks that one
 * SerializationUtils event reached the EventBus, then picks the next sign from the header. The
 * second test checks each sign's first and last days with SignFactory.getZodiacByDate, and turnTo
 * drags a NumberPicker with touch events until it shows the wanted value.
 */
package com.module.horoscope.main.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.EventAgent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.module.horoscope.app.MainActivity;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.PageHost;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SerializationUtils;
import unnamed.SignFactory;
import unnamed.UserSettings;
import unnamed.Zodiac;

/** J4: choose the sign from a birth date and save it, from the launcher's horoscope tab. */
@RunWith(RobolectricTestRunner.class)
public class ChooseZodiacTest {

    /**
     * Collects the events posted on EventBus's default bus while registered; exactly one
     * SerializationUtils event is expected while the sign is chosen.
     */
    public static class Pages {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onChooseZodiacResult(SerializationUtils event) {
            events.add(event);
        }
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void horoscopeTabWithNoSignOpensTheChooserWhoseBirthDateSavesTheSign() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // the settings object lives as long as the JVM; an earlier test may have saved a sign
        UserSettings.getInstance().setZodiacId(-1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper for three seconds so startup work posted to it has run before the
        // top fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainDelegate main = (MainDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        Pages pages = new Pages();
        // Registered before the taps and unregistered in finally, so a failing step does not leave
        // it on the process-wide default bus.
        EventBus.getDefault().register(pages);
        try {
            // Tab 1 is the horoscope tab; with no sign saved, it opens the chooser.
            PageHost.tap(() -> main.getTabBar().getChildAt(1));
            assertTrue(SupportHelper.getTopFragment(activity.getSupportFragmentManager()) instanceof ChooseZodiacDelegate);
            PageHost.tap(() -> activity.findViewById(R.id.whats_my_zodiac));
            BirthdayPickerDialog dialog = (BirthdayPickerDialog) ShadowDialog.getLatestDialog();
            turnTo(spinner(dialog, "year"), 1990);
            // Calendar.AUGUST is zero-based (7), while the saved birthday string below reads
            // "1990-8-1" with a one-based month.
            turnTo(spinner(dialog, "month"), Calendar.AUGUST);
            turnTo(spinner(dialog, "day"), 1);
            PageHost.tap(() -> dialog.findViewById(R.id.dialog_alert_confirm));
            PageHost.tap(() -> activity.findViewById(R.id.sbu_start));
        } finally {
            EventBus.getDefault().unregister(pages);
        }
        assertSame(main, SupportHelper.getTopFragment(activity.getSupportFragmentManager()));
        // Child fragment 1, the horoscope tab's page, is the visible one after saving.
        assertTrue(main.getChildFragmentManager().getFragments().get(1).isVisible());
        // Index 4 is leo, the sign whose range holds the chosen birth date; assertSame needs the
        // same instance, not an equal one.
        Zodiac leo = SignFactory.fromIndex(4);
        assertEquals("leo", leo.getKey());
        assertSame(leo, SignFactory.getCurrentZodiac());
        assertEquals(1, pages.events.size());
        // read back from the app's stored preferences, not from memory
        assertEquals(4, EventAgent.getSystemPrefs(activity).getInt("current_zodiacId_id", -1));
        assertEquals("1990-8-1", EventAgent.getSystemPrefs(activity).getString("birthday", ""));
        TextView sign = (TextView) PageHost.onScreen(activity.findViewById(R.id.current_zodiac_text));
        assertEquals("Leo", sign.getText().toString());

        // the header's sign opens the chooser again: the next sign replaces it
        PageHost.tap(() -> activity.findViewById(R.id.current_zodiac_text));
        PageHost.tap(() -> activity.findViewById(R.id.next));
        PageHost.tap(() -> activity.findViewById(R.id.sbu_start));
        // The next sign after index 4 is index 5, shown as Virgo in the same header view.
        assertSame(SignFactory.fromIndex(5), SignFactory.getCurrentZodiac());
        assertEquals("Virgo", sign.getText().toString());
    }

    /** One of the date picker's spinners (the platform's own ids). */
    private static NumberPicker spinner(Dialog dialog, String name) {
        // Looks the platform's id up by name in the "android" package, e.g. "year", then finds it
        // in the dialog.
        return dialog.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
    }

    /** Turns a spinner of the date picker a row at a time, as a user drags it a row down or up. */
    private static void turnTo(NumberPicker spinner, int value) {
        PageHost.onScreen(spinner);
        // Every drag starts at the spinner's centre.
        float x = spinner.getWidth() / 2f;
        float middle = spinner.getHeight() / 2f;
        // the spinner shows three rows; it starts turning once the finger has moved past the touch slop
        int row = spinner.getHeight() / 3;
        // One pixel past the slop, so the first move surely starts the drag.
        int slop = ViewConfiguration.get(spinner.getContext()).getScaledTouchSlop() + 1;
        // At most 200 drags, so a spinner that never reaches the value ends the loop and fails the
        // assertion below instead of looping forever.
        for (int i = 0; i < 200 && spinner.getValue() != value; i++) {
            // dragging down brings the earlier values
            int way = spinner.getValue() > value ? 1 : -1;
            long t = SystemClock.uptimeMillis();
            // Down, a move just past the slop, a move a further row, then up at the same point a
            // second later, which keeps the gesture slow so it moves about one row.
            spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, middle, 0));
            spinner.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, middle + way * slop, 0));
            float end = middle + way * (slop + row);
            spinner.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, end, 0));
            spinner.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, end, 0));
            // Lets the spinner's scroll settle before its value is read again.
            PageHost.idle(100);
        }
        assertEquals(value, spinner.getValue());
    }

    @Test
    public void eachSignHoldsItsFirstAndLastDayOnly() {
        // The same year, 2001, is used for every sign.
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            Zodiac sign = SignFactory.fromIndex(i);
            // The sign's months are one-based and Calendar's zero-based, hence the -1.
            day.set(2001, sign.getStartMonth() - 1, sign.getStartDay());
            assertSame(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
            // The day before the start must be another sign's; Calendar.add rolls across month and
            // year ends, e.g. one day before January 1 is December 31.
            day.add(Calendar.DATE, -1);
            assertNotEquals(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
            day.set(2001, sign.getEndMonth() - 1, sign.getEndDay());
            assertSame(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
            // Likewise, the day after the end must belong to another sign.
            day.add(Calendar.DATE, 1);
            assertNotEquals(sign.getKey(), sign, SignFactory.getZodiacByDate(day));
        }
    }
}
