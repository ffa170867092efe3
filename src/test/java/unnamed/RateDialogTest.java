/*
 * Tests the rating dialog opened with the tag "baby". Five stars set VIP, post one SbuResultEvent
 * carrying that tag and code -1, close the dialog, open the store page and set the review flag,
 * and a second five-star rating then unlocks nothing. Three stars instead show a button row whose
 * contact button opens a mail chooser, sets VIP, posts one event and closes the dialog. Closing
 * after two stars leaves everything locked. Setup gives every test an unreviewed, non-VIP user and
 * subscribes a recorder to the default EventBus, and teardown unsubscribes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.module.horoscope.SbuResultEvent;
import com.module.horoscope.app.AppConfig;
import com.module.horoscope.main.PageHost;
import com.module.horoscope.rate.GpReviewState;

import faceapp.aging.ai.face.scanner.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** J24: rate to unlock: five stars unlock the result once and open the store; fewer offer the feedback mail. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RateDialogTest {

    public static class Feature {
        final List<SbuResultEvent> unlocks = new ArrayList<>();

        @Subscribe
        public void onSbuResult(SbuResultEvent event) {
            // In EventBus's default posting thread mode this runs on the thread that posts, which
            // is why the asserts straight after a tap can already see the event.
            unlocks.add(event);
        }
    }

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty unlocks
     * list.
     */
    private final Feature feature = new Feature();
    private Activity activity;

    @Before
    public void freshUser() throws Exception {
        // the review flag is held in memory by the app's single GpReviewState; start each test unreviewed
        Field reviewed = GpReviewState.class.getDeclaredField("reviewsSucceeded");
        // setAccessible lets the reflective write succeed whatever access modifier the field has.
        reviewed.setAccessible(true);
        reviewed.setBoolean(GpReviewState.getInstance(), false);
        // This preference is set to 0 together with the review flag and VIP, so each test begins
        // from the same unrated state.
        android.arch.lifecycle.EventAgent.getSystemPrefs(org.robolectric.RuntimeEnvironment.getApplication())
                .putInt("rate_unlock_status", 0);
        UserSettings.getInstance().setVip(false);
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The default bus is process-wide, so without the matching unregister each test's recorder
        // would stay subscribed and keep counting events in later tests.
        EventBus.getDefault().register(feature);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(feature);
    }

    private RateDialog show() {
        RateDialog dialog = new RateDialog(activity, "baby");
        dialog.show();
        // Runs whatever show() queued on the main looper before the test starts tapping.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void fiveStarsUnlockTheResultOnceAndOpenTheStore() throws Exception {
        RateDialog dialog = show();
        PageHost.tapStars(dialog, 5);
        assertTrue(UserSettings.getInstance().isVip());
        assertEquals(1, feature.unlocks.size());
        assertEquals("baby", feature.unlocks.get(0).getTag());
        assertEquals(-1, feature.unlocks.get(0).getCode());

        // Dismissal and the store launch are checked only after the looper clock has moved one
        // second, which also runs tasks posted with delays up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(GpReviewState.isReviewsSucceeded());

        // the reward is spent: a later five-star rating unlocks nothing
        UserSettings.getInstance().setVip(false);
        // A new dialog on the same activity; the unlock count must stay at the 1 left by the first
        // rating.
        PageHost.tapStars(show(), 5);
        assertFalse(UserSettings.getInstance().isVip());
        assertEquals(1, feature.unlocks.size());
    }

    @Test
    public void fewerStarsOfferTheFeedbackMailWhichUnlocks() throws Exception {
        RateDialog dialog = show();
        PageHost.tapStars(dialog, 3);
        assertFalse(UserSettings.getInstance().isVip());
        // Below five stars nothing unlocks yet, and the contact buttons appear instead.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_btn_layout).getVisibility());

        PageHost.tap(() -> dialog.findViewById(R.id.dialog_contract_btn));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A chooser carries the intent it offers in EXTRA_INTENT, so the mail intent is read from
        // there.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConfig.getSupportEmail(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail path unlocks and closes the dialog at once, with no looper idling between the
        // tap and these checks.
        assertTrue(UserSettings.getInstance().isVip());
        assertEquals(1, feature.unlocks.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeLeavesTheResultLocked() throws Exception {
        RateDialog dialog = show();
        PageHost.tapStars(dialog, 2);
        PageHost.tap(() -> dialog.findViewById(R.id.dialog_rate_close));
        assertFalse(dialog.isShowing());
        assertFalse(UserSettings.getInstance().isVip());
        assertTrue(feature.unlocks.isEmpty());
    }
}
