package com.module.horoscope.main;


import com.module.horoscope.util.AppUtils;
import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Test host: the app's page activity with a given page as its root. */
public class PageHost extends ProxyActivity {
    private static CoreDelegate next;
    private static final List<ActivityController<PageHost>> opened = new ArrayList<>();

    public static PageHost open(CoreDelegate page) {
        next = page;
        // The app drops a click within a short time of the last one (AppUtils.isRapidClick, static);
        // each test's clock starts afresh, so it moves on and the last click of earlier tests
        // (which may lie further ahead) is forgotten.
        ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1));
        try {
            Field last = AppUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<PageHost> host = Robolectric.buildActivity(PageHost.class).setup();
        opened.add(host);
        return host.get();
    }

    /** Ends the hosts opened so far: their pages leave process-wide registries (event bus) before the next test. */
    public static void closeAll() {
        for (ActivityController<PageHost> host : opened) {
            host.pause().stop().destroy();
        }
        opened.clear();
    }

    @Override
    public CoreDelegate createRootDelegate() {
        return next;
    }

    @Override
    public FragmentAnimator createFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public <T extends CoreDelegate> T page(Class<T> type) {
        return SupportHelper.findFragment(getSupportFragmentManager(), type);
    }

    /** Runs the main looper for the given time. */
    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper (animations, posts, network answers) until the condition holds or 20 s pass. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return condition.call();
    }
}
