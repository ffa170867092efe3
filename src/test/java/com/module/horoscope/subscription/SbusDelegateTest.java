package com.module.horoscope.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.module.horoscope.app.MainActivity;
import com.module.horoscope.main.MainDelegate;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.time.Duration;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingManager2;
import unnamed.MainDelegateCallback;
import unnamed.UserSettings;

/**
 * The paywall (J21) in the running app: the billing stand-in answers as the store of a user who
 * has paid for nothing and cancels every purchase flow.
 */
@RunWith(RobolectricTestRunner.class)
public class SbusDelegateTest {

    @Test
    public void planPurchaseEndsUnpaidAndClosingInstallsMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        CoreDelegate root = (CoreDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        root.start(SbusDelegate.newInstance(new MainDelegateCallback("open")));
        idle();
        SbusDelegate paywall = (SbusDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        assertEquals("open", paywall.getFrom());

        RecyclerView plans = paywall.getView().findViewById(R.id.sbu_rv);
        assertEquals(2, plans.getAdapter().getItemCount());
        plans.scrollToPosition(1);
        idle();
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(paywall.getItems().get(1).isSelected());
        paywall.getView().findViewById(R.id.sbu_start).performClick();
        idle();

        // the store's flow ran (no market page instead) and ended without a purchase
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertSame(paywall, SupportHelper.getTopFragment(activity.getSupportFragmentManager()));
        assertFalse(BillingManager2.getInstance().isSubscribed());
        assertFalse(UserSettings.getInstance().isVip());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(paywall.getBackView().isClickable());
        paywall.getBackView().performClick();
        idle();

        assertTrue(SupportHelper.getTopFragment(activity.getSupportFragmentManager()) instanceof MainDelegate);
        assertFalse(UserSettings.getInstance().isVip());
    }

    /** Runs what is due on the main thread, drawing frames included. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
