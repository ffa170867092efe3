/*
 * Tests the fortune pages for the saved sign at index 4 ("Leo"). They are reached either through
 * the main page's horoscope tab or by hosting TodayDelegate alone in TestHost. Each reading's
 * MultiStateView is awaited until state 0. The first fortune section's text is then checked for
 * its prefix and its child views for top-down order. Further checks cover the large font size
 * chosen in settings, a week range starting on the first day of the week, and the error state with
 * its retry button.
 */
package com.module.horoscope.main.horoscopes.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.EventAgent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.horoscope.main.PageHost;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.main.choose.TestHost;
import com.module.horoscope.widget.MultiStateView;

import faceapp.aging.ai.face.scanner.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import standin.net.StandInNet;
import unnamed.ApiConstants;
import unnamed.SignFactory;

/** J5: the five readings of the saved sign from the fortune service, Today's error state and retry, the font size. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TodayFortuneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
    }

    @After
    public void closePages() {
        PageHost.closeAll();
        PageHost.forgetClicks();
    }

    private static void waitForState(MultiStateView view, int state) throws Exception {
        // Waits first and then asserts, because idleUntil's result alone would not fail the test.
        PageHost.idleUntil(() -> view.getViewState() == state);
        assertEquals(state, view.getViewState());
    }

    private static Activity todayPage() {
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        TestHost.root = new TodayDelegate();
        Activity activity = Robolectric.buildActivity(TestHost.class).setup().get();
        // Running the main looper's queued tasks lets work posted during setup finish before the
        // caller reads the page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The horoscope tab of the main page (the second of its bottom bar), from the launcher. */
    private static Activity horoscopeTab() throws Exception {
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        final Activity activity = PageHost.launch();
        // The lookup yields null until the bottom bar exists instead of calling getChildAt on
        // null, so it cannot throw a NullPointerException while the main page is still being
        // built.
        PageHost.tap(() -> activity.findViewById(R.id.bottom_bar) == null ? null
                : ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1));
        return activity;
    }

    /** A section reads top-down: date, title, best-fortune line (where shown), text, closing line. */
    private static void readsTopDown(View section) {
        View above = null;
        for (int id : new int[] {R.id.fortune_date, R.id.fortune_title, R.id.best_fortune, R.id.fortune_content,
                R.id.fortune_dash_line}) {
            View below = section.findViewById(id);
            // GONE views are skipped, so each visible view is compared with the last visible view
            // above it.
            if (below.getVisibility() == View.GONE) continue;
            assertTrue(section.getResources().getResourceEntryName(id) + " lies too high",
                    above == null || above.getBottom() <= below.getTop());
            above = below;
        }
    }

    @Test
    public void todayShowsTheSignsReadingInTheChosenFontSize() throws Exception {
        // The stored text size is seeded as 1 before launch; the size asserted at the end is the
        // one chosen through the dialog.
        EventAgent.getSystemPrefs(RuntimeEnvironment.getApplication()).putInt("global_text_size", 1);
        final Activity activity = horoscopeTab();
        // Today comes first
        MultiStateView state = activity.findViewById(R.id.today_state_view);
        waitForState(state, 0);
        TextView general = activity.findViewById(R.id.today_general_layout).findViewById(R.id.fortune_content);
        PageHost.onScreen(general);
        assertTrue(general.getText().toString(), general.getText().toString().startsWith("Leo, general:"));
        readsTopDown(activity.findViewById(R.id.today_general_layout));

        // the header's settings (the features tab's header has the same ids): the large font size, then back
        View horoscopes = (View) activity.findViewById(R.id.sliding_tab_layout).getParent();
        PageHost.tap(() -> horoscopes.findViewById(R.id.setting_icon));
        PageHost.tap(() -> activity.findViewById(R.id.setting_font_size));
        Dialog sizes = ShadowDialog.getLatestDialog();
        PageHost.tap(() -> sizes.findViewById(R.id.dialog_text_size_large));
        PageHost.tap(() -> sizes.findViewById(R.id.dialog_text_size_confirm_tv));
        PageHost.tap(() -> activity.findViewById(R.id.setting_toolbar).findViewById(R.id.toolbar_back_area));
        PageHost.onScreen(general);
        // Text size in pixels divided by scaledDensity gives sp; the large choice must come out at
        // 16 sp, within 0.01.
        assertEquals(16f, general.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void theOtherReadingsOpenFromTheirTabs() throws Exception {
        final Activity activity = horoscopeTab();
        // These arrays are matched by index to tab i+1. For example, index 1 is the weekly tab,
        // whose first section is summary and whose text must start with "Leo, week:".
        int[] states = {R.id.tomorrow_state_view, R.id.weekly_state_view, R.id.month_state_view, R.id.year_state_view};
        int[] firsts = {R.id.tomorrow_general_layout, R.id.summary, R.id.overll, R.id.love};
        String[] readings = {"Leo, general:", "Leo, week:", "Leo, general:", "Leo, emotion:"};
        for (int i = 0; i < states.length; i++) {
            final int tab = i + 1;
            // The tab strip's first child holds the tabs; i+1 skips Today at index 0, which is
            // already shown.
            PageHost.tap(() -> ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tab_layout)).getChildAt(0))
                    .getChildAt(tab));
            MultiStateView state = activity.findViewById(states[i]);
            waitForState(state, 0);
            TextView reading = (TextView) PageHost.onScreen(
                    state.findViewById(firsts[i]).findViewById(R.id.fortune_content));
            assertTrue(reading.getText().toString(), reading.getText().toString().startsWith(readings[i]));
            readsTopDown(state.findViewById(firsts[i]));
        }
        // The week's reading is dated from the first day of this week.
        java.util.Calendar weekStart = java.util.Calendar.getInstance();
        // Moves the calendar to the locale's first day of the current week. The week's date text
        // must start with that day formatted as "dd, MMM", followed by " - ".
        weekStart.set(java.util.Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        TextView weekDates = activity.findViewById(R.id.weekly_state_view).findViewById(R.id.summary)
                .findViewById(R.id.fortune_date);
        assertTrue(weekDates.getText().toString(),
                weekDates.getText().toString().startsWith(AppUtils.formatDate(weekStart.getTime(), "dd, MMM") + " - "));
    }

    @Test
    public void failedReadingShowsRetryWhichLoadsItAgain() throws Exception {
        String secret = ApiConstants.secretKey;
        // The key is swapped for another value so that the first load ends in state 1, the error
        // view. The finally block restores it even if waiting fails, so the retry and later tests
        // use the original key.
        ApiConstants.secretKey = "not-the-gateway-secret";
        Activity activity;
        MultiStateView state;
        try {
            activity = todayPage();
            state = activity.findViewById(R.id.today_state_view);
            waitForState(state, 1);
        } finally {
            ApiConstants.secretKey = secret;
        }
        final MultiStateView failed = state;
        // The retry button lives in the state-1 view; after it is tapped, the reading loads again
        // with the restored key and state 0 must follow.
        PageHost.tap(() -> failed.getView(1).findViewById(R.id.retry));
        waitForState(state, 0);
    }
}
