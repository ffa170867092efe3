package com.module.horoscope.main.horoscopes.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.SiYSHRe;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.choose.TestHost;
import com.module.horoscope.util.ImageUtils;
import com.module.horoscope.widget.MultiStateView;

import faceapp.aging.ai.face.scanner.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.net.StandInNet;
import unnamed.ApiConstants;
import unnamed.SignFactory;

/** J5: the Today page of the saved sign from the fortune service, its error state and retry, the font size. */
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
        PageHost.idleUntil(() -> view.getViewState() == state);
        assertEquals(state, view.getViewState());
    }

    private static Activity todayPage() {
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        TestHost.root = new TodayDelegate();
        Activity activity = Robolectric.buildActivity(TestHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void todayShowsTheSignsReadingInTheChosenFontSize() throws Exception {
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        final Activity activity = PageHost.launch();
        // the main page's horoscope tab (the second of its bottom bar), Today first
        PageHost.tap(() -> activity.findViewById(R.id.bottom_bar) == null ? null
                : ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1));
        MultiStateView state = activity.findViewById(R.id.today_state_view);
        waitForState(state, 0);
        TextView general = activity.findViewById(R.id.today_general_layout).findViewById(R.id.fortune_content);
        assertTrue(general.getText().toString(), general.getText().toString().startsWith("Leo, general:"));

        SiYSHRe.getSystemPrefs(activity).putInt("global_text_size", 2);
        EventBus.getDefault().post(new ImageUtils());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16f, general.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void failedReadingShowsRetryWhichLoadsItAgain() throws Exception {
        String secret = ApiConstants.secretKey;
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
        state.getView(1).findViewById(R.id.retry).performClick();
        waitForState(state, 0);
    }
}
