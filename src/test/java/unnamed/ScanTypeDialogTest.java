/*
 * Tests the dialog that EventAgent.showRecommendDialog opens after a scan. For "face" the dialog
 * hides the face row and shows the palm and baby rows. Tapping the palm row's try text dismisses
 * the dialog and puts PalmScanDelegate on top of the main page's fragment stack. A second test
 * shows that once the dialog has been closed, a later call opens no new one. Before each test the
 * "recommend_dialog_show_flag" system preference is set to true, and the dialogs are read back
 * through ShadowDialog.getLatestDialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.EventAgent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J27: after a scan the app offers the other scans, once. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScanTypeDialogTest {

    /** The main page as the app's activity hosts it. */
    public static class MainHost extends ProxyActivity {
        /**
         * Uses MainDelegate as root so that the palm tap has a fragment stack to push onto. The
         * show-once test needs no page, so it uses a plain AppCompatActivity.
         */
        @Override
        public CoreDelegate createRootDelegate() {
            return new MainDelegate();
        }

        @Override
        public FragmentAnimator createFragmentAnimator() {
            return new DefaultHorizontalAnimator();
        }
    }

    @Before
    public void neverShownYet() {
        // Set before every test, so each one starts with the flag true.
        EventAgent.getSystemPrefs(RuntimeEnvironment.getApplication()).putBoolean("recommend_dialog_show_flag", true);
    }

    @Test
    public void offersTheOtherScansAndOpensTheOneTapped() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(MainHost.class).setup().get();
        // Idling lets the root delegate's fragment work finish before the dialog opens over it.
        shadowOf(Looper.getMainLooper()).idle();
        EventAgent.showRecommendDialog(activity, "face");
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog remembers the most recently shown dialog, which is how the test reaches the
        // dialog the call created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScanTypeDialog);
        // The scan type passed in, "face", is the one row left out of the offer.
        assertEquals(View.GONE, dialog.findViewById(R.id.rec_face_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rec_palm_scan_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rec_baby_layout).getVisibility());

        PageHost.tap(() -> dialog.findViewById(R.id.rec_palm_scan_try_tv));
        assertFalse(dialog.isShowing());
        // getTopFragment reads the top of the activity's support fragment stack, so this holds
        // only if the tap opened the palm scan page.
        assertTrue(SupportHelper.getTopFragment(activity.getSupportFragmentManager()) instanceof PalmScanDelegate);
    }

    @Test
    public void isShownOnlyOnce() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EventAgent.showRecommendDialog(activity, "baby");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        PageHost.tap(() -> first.findViewById(R.id.rec_close_iv));
        assertFalse(first.isShowing());

        // A different scan type is used, and assertSame shows that the latest dialog is still the
        // closed first one.
        EventAgent.showRecommendDialog(activity, "tarot");
        assertSame(first, ShadowDialog.getLatestDialog());
    }
}
