/*
 * Drives the app's start-up under Robolectric with a simulated main-looper clock. The first test
 * checks splash, then the paywall, then the features tab after leaving the paywall by its back
 * view. The second expects an India locale to go straight from splash to the main screen.
 * StandInNet.start runs once before any test. capture can record each step as a PNG and a text
 * file.
 */
package com.module.horoscope.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.function.FunctionDelegate;
import com.module.horoscope.splash.SplashDelegate;
import com.module.horoscope.subscription.SbusDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.net.StandInNet;

/**
 * Conscrypt is off, and native graphics mode makes views draw real pixels, which capture needs.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
    }

    private static ISupportFragment top(MainActivity activity) {
        // The topmost fragment on the activity's fragment stack, which is the page on screen.
        return SupportHelper.getTopFragment(activity.getSupportFragmentManager());
    }

    private static void run(long millis) {
        // Runs every main-looper task due within millis of simulated time; the 3000 ms steps let
        // delayed page changes fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * With -Dapp.screens=DIR (the README's start command), leaves a picture of the screen and its
     * visible text in DIR.
     */
    private static void capture(MainActivity activity, String name) throws IOException {
        String dir = System.getProperty("app.screens");
        // Without the property nothing is written, so ordinary runs leave no files.
        if (dir == null) {
            return;
        }
        new File(dir).mkdirs();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size and is saved as a full-quality PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        visibleText(root, text);
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void visibleText(View view, StringBuilder text) {
        // Hidden subtrees are skipped. Non-empty TextView texts are appended depth-first, one per
        // line.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void splashOpensThePaywallWhoseExitLeadsToTheFeaturesTab() throws Exception {
        // AppUtils.isRapidClick keeps the last click time across tests, while each test's clock starts afresh
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Straight after setup, the first fragment is the splash.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SplashDelegate);
        capture(activity, "1-splash");

        run(3000);
        // The message names the actual top fragment when the check fails.
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof SbusDelegate);

        SbusDelegate paywall = (SbusDelegate) top(activity);
        // A second wait lets pending paywall work run before the capture and the tap.
        run(3000);
        capture(activity, "2-paywall");
        // Leaving by the back view must replace the paywall with the main screen.
        PageHost.tap(() -> paywall.getBackView());
        assertTrue(top(activity) instanceof MainDelegate);
        MainDelegate main = (MainDelegate) top(activity);
        capture(activity, "3-features");
        // The main screen's first child fragment must be the features tab, and its view must be
        // visible.
        assertTrue(main.getChildFragmentManager().getFragments().get(0) instanceof FunctionDelegate);
        assertEquals(View.VISIBLE, ((FunctionDelegate) main.getChildFragmentManager().getFragments().get(0)).getView().getVisibility());
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void inIndiaTheSplashGoesStraightToTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same 3000 ms that led to the paywall in the first test must here end on the main
        // screen.
        run(3000);
        assertTrue(top(activity) instanceof MainDelegate);
    }
}
