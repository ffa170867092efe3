package com.module.horoscope.main.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.love.compat.LoveCompatDelegate;
import com.module.horoscope.main.love.compat.LoveCompatResultDelegate;
import com.module.horoscope.subscription.SbusDelegate;
import com.module.horoscope.util.HoroscopeInfo;
import com.welrelio.res.ResultCallback;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.net.StandInNet;
import standin.net.StandInServer;
import unnamed.CompatibilityRequest;
import unnamed.SignFactory;
import unnamed.UserSettings;

/** J17: love compatibility of two signs. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoveCompatTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    private static int compatRequests() {
        int n = 0;
        for (String r : server.requests()) {
            if (r.endsWith("/horoscope/compatibility")) n++;
        }
        return n;
    }

    /** Taps the sign at grid position i (0 = Aries). */
    private static void pick(View root, int i) {
        RecyclerView grid = root.findViewById(R.id.love_compat_choose_rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    private static PageHost pickAndSubmit(int left, int right) throws Exception {
        final PageHost host = PageHost.open(new LoveCompatDelegate());
        View root = host.page(LoveCompatDelegate.class).getView();
        pick(root, left);
        pick(root, right);
        root.findViewById(R.id.love_compat_submit_btn).performClick();
        return host;
    }

    @Test
    public void vipPicksTwoSignsAndReadsTheirCompatibility() throws Exception {
        UserSettings.getInstance().setVip(true);
        final PageHost host = pickAndSubmit(0, 4);
        assertTrue(PageHost.idleUntil(() -> host.page(LoveCompatResultDelegate.class) != null
                && ((TextView) host.page(LoveCompatResultDelegate.class).getView().findViewById(R.id.love_compat_result_tv))
                        .getText().length() > 0));
        View result = host.page(LoveCompatResultDelegate.class).getView();
        assertEquals("Aries & Leo", ((TextView) result.findViewById(R.id.love_compat_result_title)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.love_compat_result_tv)).getText().toString().startsWith("Aries & Leo: "));
    }

    @Test
    public void nonVipResultStaysLockedAndAsksNothing() throws Exception {
        UserSettings.getInstance().setVip(false);
        int before = compatRequests();
        PageHost host = PageHost.open(LoveCompatResultDelegate.newInstance(SignFactory.getSign(3), SignFactory.getSign(6)));
        PageHost.idle(1000);
        View result = host.page(LoveCompatResultDelegate.class).getView();
        assertEquals(View.VISIBLE, result.findViewById(R.id.sbu_blur_text_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.love_compat_result_content_layout).getVisibility());
        assertEquals(before, compatRequests());
    }

}
