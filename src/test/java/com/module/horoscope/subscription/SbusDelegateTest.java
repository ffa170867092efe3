package com.module.horoscope.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.horoscope.app.MainActivity;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.PageHost;

import faceapp.aging.ai.face.scanner.R;

import java.time.Duration;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import standin.net.StandInNet;

import unnamed.SubscriptionManager;
import unnamed.SignFactory;
import unnamed.UserSettings;

/**
 * The paywall (J21) in the running app: the billing stand-in answers as the store of a user who
 * has paid for nothing and cancels every purchase flow.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SbusDelegateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
    }

    @Test
    public void planPurchaseEndsUnpaidAndClosingInstallsMain() throws Exception {
        // AppUtils.isRapidClick keeps the last click time across tests, while each test's clock starts afresh
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the paywall the launcher's splash opens
        assertTrue(PageHost.idleUntil(() -> SupportHelper.getTopFragment(activity.getSupportFragmentManager())
                instanceof SbusDelegate));
        SbusDelegate paywall = (SbusDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        assertEquals("open", paywall.getFrom());

        RecyclerView plans = paywall.getView().findViewById(R.id.sbu_rv);
        assertEquals(2, plans.getAdapter().getItemCount());
        PageHost.tapRow(plans, 1);
        assertTrue(paywall.getItems().get(1).isSelected());
        PageHost.reads(plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sbu_item_ly_title));
        PageHost.tap(() -> paywall.getView().findViewById(R.id.sbu_start));

        // the store's flow ran (no market page instead) and ended without a purchase
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertSame(paywall, SupportHelper.getTopFragment(activity.getSupportFragmentManager()));
        assertFalse(SubscriptionManager.getInstance().isSubscribed());
        assertFalse(UserSettings.getInstance().isVip());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(paywall.getBackView().isClickable());
        PageHost.tap(() -> paywall.getBackView());

        assertTrue(SupportHelper.getTopFragment(activity.getSupportFragmentManager()) instanceof MainDelegate);
        assertFalse(UserSettings.getInstance().isVip());

        // the horoscope header's VIP icon opens it again, and its back leads to the horoscope tab
        PageHost.tap(() -> ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1));
        View horoscopes = (View) activity.findViewById(R.id.sliding_tab_layout).getParent();
        PageHost.tap(() -> horoscopes.findViewById(R.id.vip_anim_view));
        SbusDelegate again = (SbusDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        assertEquals("icon", again.getFrom());
        PageHost.onScreen(again.getView().findViewById(R.id.sbu_start));
        PageHost.tap(() -> again.getBackView());
        assertTrue(SupportHelper.getTopFragment(activity.getSupportFragmentManager()) instanceof MainDelegate);
        PageHost.onScreen(activity.findViewById(R.id.today_state_view));
    }

    @Test
    public void theClosingTipsStayShownWhileTheirResetWaits() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(PageHost.idleUntil(() -> SupportHelper.getTopFragment(activity.getSupportFragmentManager())
                instanceof SbusDelegate));
        View paywall = ((SbusDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager())).getView();
        // the paywall's text plays its tips; the last one types out after about 42 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        TextView lastTip = paywall.findViewById(R.id.magic_ball_text);
        String tip = activity.getString(R.string.mn);
        assertTrue(PageHost.idleUntil(() -> tip.equals(lastTip.getText().toString())));
        // the typing ends on the screen's own thread, which goes on drawing the tips until the reset
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PageHost.reads(lastTip);
        assertEquals(tip, lastTip.getText().toString());
        PageHost.idle(800);
        assertEquals("", lastTip.getText().toString());
    }
}
