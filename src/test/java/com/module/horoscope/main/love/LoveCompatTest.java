/*
 * Robolectric tests of the love compatibility flow. A VIP who picks two signs and submits reaches
 * a result page titled with both signs. A non-VIP submit reaches the subscription page instead. A
 * non-VIP result page opened directly stays blurred and sends nothing. CompatibilityRequest
 * answers a repeated pair from its cache but not the reversed pair. One server serves the whole
 * class, so tests compare request counts taken before and after each step instead of absolute
 * totals.
 */
package com.module.horoscope.main.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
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

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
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
    /**
     * Started once per class, so its request log keeps requests from every earlier test in this
     * class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
        PageHost.watchAbReply();
    }

    /** Later tests start with a user who has not paid and no click. */
    @After
    public void unpaid() {
        UserSettings.getInstance().setVip(false);
        PageHost.forgetClicks();
    }

    /**
     * Counts logged requests whose text ends with the compatibility path: if three such requests
     * were logged, the result is 3.
     */
    private static int compatRequests() {
        int n = 0;
        for (String r : server.requests()) {
            if (r.endsWith("/horoscope/compatibility")) n++;
        }
        return n;
    }

    /** Taps the sign at grid position i (0 = Aries). */
    private static void pick(View root, int i) throws Exception {
        // The grid is looked up again on each pick, and i is the row position handed to tapRow.
        final RecyclerView grid = root.findViewById(R.id.love_compat_choose_rv);
        PageHost.tapRow(grid, i);
    }

    /**
     * Waits until the picker page and its view exist, then sets VIP before any tap so the submit
     * sees that state. It picks left, then right, then taps submit.
     */
    private static void pickAndSubmit(final FragmentActivity app, boolean vip, int left, int right) throws Exception {
        // Asserting the wait makes a timeout fail here rather than as a null view on the next
        // lines.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, LoveCompatDelegate.class) != null
                && PageHost.page(app, LoveCompatDelegate.class).getView() != null));
        PageHost.setVip(vip);
        View root = PageHost.page(app, LoveCompatDelegate.class).getView();
        pick(root, left);
        pick(root, right);
        PageHost.tap(() -> root.findViewById(R.id.love_compat_submit_btn));
    }

    @Test
    public void vipPicksTwoSignsAndReadsTheirCompatibility() throws Exception {
        final FragmentActivity app = PageHost.launch(R.id.function_love_cp_title);
        // Rows 0 and 4 give the pair whose title is checked below as "Aries & Leo", left sign
        // first.
        pickAndSubmit(app, true, 0, 4);
        // The wait also requires non-empty result text, because the text only arrives after the
        // compatibility request answers.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, LoveCompatResultDelegate.class) != null
                && ((TextView) PageHost.page(app, LoveCompatResultDelegate.class).getView().findViewById(R.id.love_compat_result_tv))
                        .getText().length() > 0));
        View result = PageHost.page(app, LoveCompatResultDelegate.class).getView();
        assertEquals("Aries & Leo", ((TextView) result.findViewById(R.id.love_compat_result_title)).getText().toString());
        assertTrue(((TextView) PageHost.onScreen(result.findViewById(R.id.love_compat_result_tv))).getText().toString()
                .startsWith("Aries & Leo: "));
    }

    @Test
    public void withoutSubscriptionTheSubmitOpensThePaywall() throws Exception {
        // The picker is hosted on its own page, and the host goes to pickAndSubmit as its
        // FragmentActivity.
        final PageHost host = PageHost.open(new LoveCompatDelegate());
        pickAndSubmit(host, false, 1, 2);
        assertTrue(PageHost.idleUntil(() -> host.page(SbusDelegate.class) != null));
        // No result page was pushed, so the submit only led to the paywall.
        assertEquals(null, host.page(LoveCompatResultDelegate.class));
    }

    @Test
    public void nonVipResultStaysLockedAndAsksNothing() throws Exception {
        UserSettings.getInstance().setVip(false);
        int before = compatRequests();
        // The result page is opened directly for signs 3 and 6, without going through the picker.
        PageHost host = PageHost.open(LoveCompatResultDelegate.newInstance(SignFactory.getSign(3), SignFactory.getSign(6)));
        // Gives any request the page might send a second to go out before the count is compared.
        PageHost.idle(1000);
        View result = host.page(LoveCompatResultDelegate.class).getView();
        assertEquals(View.VISIBLE, result.findViewById(R.id.sbu_blur_text_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.love_compat_result_content_layout).getVisibility());
        PageHost.onScreen(result.findViewById(R.id.button));
        // The locked page sent no compatibility request.
        assertEquals(before, compatRequests());
    }

    /** Loads the pair's compatibility; answers whether it came from the cache. */
    private static boolean fromCache(int first, int second) throws Exception {
        // Stays null until a result with non-empty content arrives. An empty result or a call to
        // onError leaves it null, so the wait below fails.
        final AtomicReference<Boolean> cached = new AtomicReference<>();
        new CompatibilityRequest(SignFactory.getSign(first), SignFactory.getSign(second)).setListener(new ResultCallback<HoroscopeInfo>() {
            @Override
            public void onResult(HoroscopeInfo result, boolean fromCache) {
                if (result.content.length() > 0) cached.set(fromCache);
            }

            @Override
            public void onError(int code, String message) {
            }
        }).execute();
        assertTrue(PageHost.idleUntil(() -> cached.get() != null));
        return cached.get();
    }

    @Test
    public void theSamePairComesFromTheCacheTheReversedPairDoesNot() throws Exception {
        // asked now, or kept from an earlier test: the cache lives as long as the process
        fromCache(11, 12);
        int before = compatRequests();
        // The second ask for the same ordered pair is a cache hit and adds no request.
        assertTrue(fromCache(11, 12));
        assertEquals(before, compatRequests());
        // Swapping the order to 12, 11 misses the cache and sends exactly one new request, so the
        // cache key depends on the order of the signs.
        assertFalse(fromCache(12, 11));
        assertEquals(before + 1, compatRequests());
    }
}
