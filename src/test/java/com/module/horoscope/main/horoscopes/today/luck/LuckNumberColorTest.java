/*
 * Tests the lucky-number page, where each tap on the magic ball draws the next part of today's
 * set. TodayLuckNumbers stores the parts and the time each was drawn, per sign. clearToday moves
 * all three times back one day so that earlier draws count as another day's. Pages are opened
 * either from the launcher or by hosting LuckNumberColorDelegate in TestHost through an
 * ActivityController. closePage later runs that controller through pause, stop and destroy. The
 * tests cover no repeat of a drawn number, numbers kept for the day, a tap during the spin, the
 * leave confirmation and the paywall.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.choose.TestHost;
import com.module.horoscope.subscription.SbusDelegate;
import com.module.horoscope.widget.MagicBallEffectLayout;

import faceapp.aging.ai.face.scanner.R;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.SupportHelper;

import standin.net.StandInNet;

import unnamed.SignFactory;
import unnamed.UserSettings;

/** J6: today's lucky numbers and colour, one per spin of the magic ball. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LuckNumberColorTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Set only by open(). JUnit creates a new instance for each test, so this stays null in a test
     * that never calls open(), and closePage then does nothing.
     */
    private ActivityController<TestHost> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
        PageHost.watchAbReply();
    }

    private void closePage() {
        if (controller != null) {
            // Runs the hosted activity through the rest of its lifecycle, so the old page is gone
            // before the next open or the next test.
            controller.pause().stop().destroy();
        }
    }

    /** Later tests start with no page open, a user who has not paid and no click. */
    @After
    public void tearDown() {
        closePage();
        PageHost.closeAll();
        UserSettings.getInstance().setVip(false);
        PageHost.forgetClicks();
    }

    /** The page for Leo; vip is set after the app's own purchase query (unpaid) has answered. */
    private Activity open(boolean vip) throws Exception {
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        TestHost.root = new LuckNumberColorDelegate();
        controller = Robolectric.buildActivity(TestHost.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PageHost.setVip(vip);
        return controller.get();
    }

    /** The confirmation asked before leaving with a partial set (a plain ConfirmDialog). */
    private static boolean asksToLeave() {
        // getLatestDialog still returns a dialog after it has closed, so the check also requires
        // that it is showing and that its class is exactly ConfirmDialog.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getClass() == ConfirmDialog.class;
    }

    private static void spin(Activity activity) throws Exception {
        PageHost.tap(() -> activity.findViewById(R.id.luck_magic_ball));
        // Ten seconds of main-looper time covers the ball's 8 s spin before the rating answer is
        // given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        PageHost.answerRating(4);
    }

    /** Leaves the page by its toolbar's back arrow. */
    private static void back(Activity activity) throws Exception {
        PageHost.tap(() -> activity.findViewById(R.id.luck_number_color_toolbar).findViewById(R.id.toolbar_back_area));
    }

    private static String slot(Activity activity, int i) {
        ViewGroup slots = activity.findViewById(R.id.lucky_number_layout);
        return ((TextView) slots.getChildAt(i).findViewById(R.id.luck_magic_ball_tv)).getText().toString();
    }

    private static void clearToday() {
        // Each part's time is set to one day ago, so the draws it belongs to count as another
        // day's; the last steps of the keep-all-day test show this with hasParts returning false.
        TodayLuckNumbers.setPart1Time("leo", System.currentTimeMillis() - DAY);
        TodayLuckNumbers.setPart2Time("leo", System.currentTimeMillis() - DAY);
        TodayLuckNumbers.setPart3Time("leo", System.currentTimeMillis() - DAY);
    }

    /** A number drawn today is not drawn again, also one of the sign's own (twice in the pool). */
    @Test
    public void aNumberDrawnTodayIsNotDrawnAgain() {
        clearToday();
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        // Uses a number from the sign's own list, which sits twice in the pool, so the test shows
        // that even a doubled entry is excluded once drawn.
        String drawn = String.valueOf(SignFactory.getCurrentZodiac().getLuckNumber()[0]);
        TodayLuckNumbers.setPart1(drawn);
        TodayLuckNumbers.setPart1Time("leo", System.currentTimeMillis());
        // 2000 draws make a repeat of the drawn number very likely to appear if it were not
        // excluded.
        for (int i = 0; i < 2000; i++) {
            assertNotEquals(drawn, TodayLuckNumbers.randomLuckyNumber(SignFactory.getCurrentZodiac()));
        }
    }

    @Test
    public void threeSpinsRevealTodaysNumbersKeptAllDay() throws Exception {
        clearToday();
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        Activity activity = PageHost.launch(R.id.function_luck_layout);
        // Launched through PageHost, so controller stays unset until open() is called below.
        PageHost.setVip(true);
        spin(activity);
        spin(activity);
        spin(activity);
        String[] numbers = {slot(activity, 0), slot(activity, 1), slot(activity, 2)};
        for (int i = 0; i < 3; i++) {
            PageHost.onScreen(((ViewGroup) activity.findViewById(R.id.lucky_number_layout)).getChildAt(i)
                    .findViewById(R.id.luck_magic_ball_tv));
        }
        for (String n : numbers) {
            int value = Integer.parseInt(n);
            // Each slot must parse as an int between 0 and 100 inclusive; a non-numeric slot fails
            // in parseInt.
            assertTrue(n, value >= 0 && value <= 100);
        }
        // joinParts joins the stored parts with ", " in draw order, so slots 7, 42 and 93 give "7,
        // 42, 93".
        assertEquals(numbers[0] + ", " + numbers[1] + ", " + numbers[2], TodayLuckNumbers.joinParts("leo"));
        PageHost.onScreen(activity.findViewById(R.id.luck_finish_tv));

        // the same day the page comes back with the same numbers
        closePage();
        activity = open(true);
        // Only the third slot is compared on screen; the full set is compared through joinParts.
        assertEquals(numbers[2], slot(activity, 2));
        assertEquals(numbers[0] + ", " + numbers[1] + ", " + numbers[2], TodayLuckNumbers.joinParts("leo"));

        // the next day nothing is kept
        closePage();
        clearToday();
        activity = open(true);
        // With every stored time a day old, hasParts is false and the first slot shows empty text.
        assertFalse(TodayLuckNumbers.hasParts("leo"));
        assertEquals("", slot(activity, 0));
    }

    @Test
    public void tapWhileTheBallSpinsOnlyAsksToWait() throws Exception {
        clearToday();
        Activity activity = open(true);
        // the screen's frames come as time passes, not all at once as Robolectric's own do: the ball spins for 8 s
        ShadowChoreographer.setPaused(true);
        try {
            PageHost.tap(() -> activity.findViewById(R.id.luck_magic_ball));
            assertTrue(((MagicBallEffectLayout) activity.findViewById(R.id.luck_magic_ball)).isAnimRunning());
            PageHost.tap(() -> activity.findViewById(R.id.luck_magic_ball));
            // The second tap yields a toast and no second draw.
            assertEquals(activity.getString(R.string.gf), ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        // Exactly one part is stored: the tap made during the spin drew nothing.
        assertEquals(1, TodayLuckNumbers.countParts("leo"));
    }

    @Test
    public void leavingWithSomeNumbersAsksFirstWithNoneOrAllItLeaves() throws Exception {
        clearToday();
        Activity activity = open(true);
        back(activity);
        // With no number drawn yet, back leaves without the confirmation.
        assertFalse(asksToLeave());

        closePage();
        activity = open(true);
        spin(activity);
        back(activity);
        assertTrue(asksToLeave());
        // Tapping negative_tv closes the confirmation, which the next check confirms.
        PageHost.tap(() -> ShadowDialog.getLatestDialog().findViewById(R.id.negative_tv));
        assertFalse(asksToLeave());

        closePage();
        activity = open(true);
        spin(activity);
        spin(activity);
        // Clears the shadow's record of the previous dialog so it cannot satisfy the check; after
        // two spins, leaving does not ask.
        ShadowDialog.reset();
        back(activity);
        assertFalse(asksToLeave());
    }

    @Test
    public void withoutSubscriptionTheSpinOpensThePaywallAndClosingItGivesNoNumber() throws Exception {
        clearToday();
        Activity activity = open(false);
        spin(activity);
        SbusDelegate paywall = SupportHelper.findFragment(controller.get().getSupportFragmentManager(), SbusDelegate.class);
        assertNotNull(paywall);
        // The paywall records "lucky" as the place it was opened from.
        assertEquals("lucky", paywall.getFrom());
        PageHost.tap(() -> paywall.getBackView());
        // Closing the paywall by its back view stores no part, leaves the guide text visible and
        // stops the ball from spinning.
        assertEquals(0, TodayLuckNumbers.countParts("leo"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.luck_guide_tv).getVisibility());
        assertFalse(((MagicBallEffectLayout) activity.findViewById(R.id.luck_magic_ball)).isAnimRunning());
    }
}
