package com.module.horoscope.main;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.horoscope.app.MainActivity;
import com.module.horoscope.subscription.SbusDelegate;
import com.module.horoscope.util.AppUtils;
import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.AbTestManager;
import unnamed.RateDialog;
import unnamed.UserSettings;

/** Test host: the app's page activity with a given page as its root. */
public class PageHost extends ProxyActivity {
    private static CoreDelegate next;
    private static final List<ActivityController<? extends ProxyActivity>> opened = new ArrayList<>();

    /** Whether the app's A-B reply is still to come (its purchase query then runs again, unpaid). */
    private static final AtomicBoolean abReplyAwaited = new AtomicBoolean();

    /**
     * For a test class's start: the app asks for its A-B configuration once per process, at its first start (one
     * of the calling class's if none has started before).
     */
    public static void watchAbReply() {
        abReplyAwaited.set(AbTestManager.getCallbacks().isEmpty());
        AbTestManager.addCallback(() -> abReplyAwaited.set(false));
    }

    /** The user's VIP state, set after the app's own purchase queries (unpaid) have answered. */
    public static void setVip(boolean vip) throws Exception {
        idleUntil(() -> !abReplyAwaited.get());
        UserSettings.getInstance().setVip(vip);
    }

    public static PageHost open(CoreDelegate page) {
        next = page;
        ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1));
        forgetClicks();
        ActivityController<PageHost> host = Robolectric.buildActivity(PageHost.class).setup();
        opened.add(host);
        return host.get();
    }

    /** From the launcher: the splash, the paywall it opens (closed), then the given card of the features tab. */
    public static MainActivity launch(final int card) throws Exception {
        final MainActivity app = launch();
        tap(() -> app.findViewById(card));
        return app;
    }

    /** From the launcher: the splash and the paywall it opens, closed (the main page comes next). */
    public static MainActivity launch() throws Exception {
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(launched);
        final MainActivity app = launched.get();
        final FragmentManager pages = app.getSupportFragmentManager();
        if (!idleUntil(() -> SupportHelper.getTopFragment(pages) instanceof SbusDelegate
                && ((Fragment) SupportHelper.getTopFragment(pages)).getView() != null)) {
            throw new AssertionError("no paywall at the start");
        }
        tap(() -> ((Fragment) SupportHelper.getTopFragment(pages)).getView().findViewById(R.id.back));
        return app;
    }

    /**
     * Taps the view as a user does, once it is shown: it must have a size and, scrolled into view, a part on the
     * window that no dialog covers. The page it opens comes, and the user's next tap comes a second later.
     */
    public static void tap(final Callable<View> view) throws Exception {
        if (!idleUntil(() -> find(view) != null && find(view).isShown())) {
            throw new AssertionError("nothing shown to tap");
        }
        View target = onScreen(find(view));
        forgetClicks();
        target.performClick();
        frames(target, 1000);
    }

    /**
     * Runs the main looper for the given time while the activity's window draws its frames, as a screen does:
     * smooth scrolls (a pager sliding to a tapped tab) move only as the window draws, and Robolectric draws none.
     */
    private static void frames(View view, long ms) {
        View window = activity(view) != null ? activity(view).getWindow().getDecorView() : view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            window.draw(canvas);
            idle(16);
        }
    }

    /** The view, or null while its page is not there yet. */
    private static View find(Callable<View> view) {
        try {
            return view.call();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The view, once a user sees it: shown, of some size and, scrolled into view, with a part on the window, and
     * not under a dialog shown later.
     */
    public static View onScreen(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name(view) + " is not shown or has no size: " + view.getWidth() + "x"
                    + view.getHeight());
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(100);
        if (!view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError(name(view) + " lies off the window");
        }
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity(view)) {
                top = dialog;
            }
        }
        if (top != null && top.getWindow().getDecorView() != view.getRootView()) {
            throw new AssertionError(name(view) + " lies under the dialog " + top.getClass().getSimpleName());
        }
        return view;
    }

    /**
     * The view, once a user sees and reads it: a text has a word, and its colour (a picture: its drawn middle)
     * has 3:1 contrast or more with what the window draws under it. Needs the native graphics mode.
     */
    public static View reads(View view) {
        onScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        View root = view.getRootView();
        int over;
        int under;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() == 0) {
                throw new AssertionError(name(view) + " has no word");
            }
            Layout lines = text.getLayout();
            x = at[0] + text.getTotalPaddingLeft() + (int) (lines.getLineLeft(0) + lines.getLineRight(0)) / 2;
            y = at[1] + text.getTotalPaddingTop() + (lines.getLineTop(0) + lines.getLineBottom(0)) / 2;
            over = text.getCurrentTextColor();
            ColorStateList colours = text.getTextColors();
            text.setTextColor(Color.TRANSPARENT);
            under = drawnAt(root, x, y);
            text.setTextColor(colours);
        } else {
            over = drawnAt(root, x, y);
            float alpha = view.getAlpha();
            view.setAlpha(0f);
            under = drawnAt(root, x, y);
            view.setAlpha(alpha);
        }
        double ratio = (luminance(over, under) + 0.05) / (luminance(under, under) + 0.05);
        if (Math.max(ratio, 1 / ratio) < 3) {
            throw new AssertionError(String.format("%s does not read: #%08X on #%08X", name(view), over, under));
        }
        return view;
    }

    /** A toolbar's back arrow and title read on the page. */
    public static void readsToolbar(View toolbar) {
        reads(toolbar.findViewById(R.id.toolbar_back_iv));
        reads(toolbar.findViewById(R.id.toolbar_tv));
    }

    private static int drawnAt(View root, int x, int y) {
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return screen.getPixel(x, y);
    }

    /** The relative luminance of the colour laid over the ground. */
    private static double luminance(int colour, int ground) {
        double a = Color.alpha(colour) / 255.0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            int shift = 16 - 8 * i;
            double c = (a * (colour >> shift & 0xff) + (1 - a) * (ground >> shift & 0xff)) / 255;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** The activity whose window (or dialog over it) holds the view. */
    private static Activity activity(View view) {
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Where the app asks for a rating over the page, the user gives the stars (below five, then closes it). */
    public static void answerRating(int stars) throws Exception {
        final Dialog rating = ShadowDialog.getLatestDialog();
        if (!(rating instanceof RateDialog) || !rating.isShowing()) {
            return;
        }
        tapStars(rating, stars);
        if (stars < 5) {
            tap(() -> rating.findViewById(R.id.dialog_rate_close));
        }
    }

    /** Taps the star of the rating dialog that gives the stars. */
    public static void tapStars(Dialog rating, int stars) throws Exception {
        tap(() -> ((ViewGroup) rating.findViewById(R.id.dialog_rate_start_layout)).getChildAt(stars - 1));
    }

    /** Taps the list's row at the position, as the list lays it out. */
    public static void tapRow(RecyclerView list, int position) throws Exception {
        tap(() -> list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The next page the app started: the system's chooser for one shared picture. */
    public static void assertSharedAsPicture(FragmentActivity app) {
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        org.junit.Assert.assertTrue(send.getParcelableExtra(android.content.Intent.EXTRA_STREAM) != null);
    }

    /**
     * The app drops a click within a short time of the last one (AppUtils.isRapidClick, static). Each test's
     * clock starts afresh, so an earlier test's last click can lie ahead of it: none is kept (also called after
     * a test, for the tests that follow).
     */
    public static void forgetClicks() {
        try {
            java.lang.reflect.Field last = AppUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the hosts opened so far: their pages leave process-wide registries (event bus) before the next test. */
    public static void closeAll() {
        for (ActivityController<? extends ProxyActivity> host : opened) {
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
        return page(this, type);
    }

    /** The page of the given type in an activity of the app (null when none is shown). */
    public static <T extends CoreDelegate> T page(FragmentActivity app, Class<T> type) {
        return SupportHelper.findFragment(app.getSupportFragmentManager(), type);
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
