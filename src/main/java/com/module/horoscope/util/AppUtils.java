package com.module.horoscope.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.ContextKey;
import unnamed.ContextRegistry;

/**
 * Small helpers shared by the pages: date texts, double-tap guard, opening links, starting the app
 * from a notification, broadcasting to the app's own receivers.
 */
public final class AppUtils {
    /** Taps closer together than this count as one. */
    private static final long RAPID_CLICK_MS = 500L;
    private static long lastClickTime;
    private static final Random RANDOM = new Random();

    private AppUtils() {
    }

    public static Context getApplicationContext() {
        return (Context) ContextRegistry.get(ContextKey.APPLICATION_CONTEXT);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatTime(long timeMillis, String pattern) {
        return formatDate(new Date(timeMillis), pattern);
    }

    /**
     * True when the previous tap was less than half a second ago; the caller then ignores this
     * one.
     */
    public static synchronized boolean isRapidClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < RAPID_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The given angle moved by a random amount of up to 10 degrees either way, so the scan rings
     * do not all turn alike.
     */
    public static int randomOffset(int base) {
        return base + RANDOM.nextInt(21) - 10;
    }

    /**
     * Opens a web or market link in the app that handles it; nothing happens when none does.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the broadcast explicitly to each of this app's receivers that accepts it (implicit
     * broadcasts no longer reach receivers declared in the manifest).
     */
    public static void sendToReceivers(Context context, Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            context.sendBroadcast(intent);
            return;
        }
        for (ResolveInfo info : receivers) {
            Intent explicit = new Intent(intent);
            explicit.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            context.sendBroadcast(explicit);
        }
    }

    /**
     * True when the app has no task left (its pages were closed or the process was restarted for
     * a notification).
     */
    public static boolean isAppKilled() {
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        return tasks == null || tasks.isEmpty();
    }

    /**
     * Starts the app's launcher page in a new task.
     */
    public static void startMainActivity() {
        Context context = getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void tintImageView(Activity activity, ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        imageView.setImageDrawable(wrapped);
    }

    /**
     * The product on sale whose id starts with the given plan letter ("Y" for yearly_1).
     */
    public static com.module.horoscope.subscription.SbuItem findMatchingItem(String plan) {
        for (com.module.horoscope.subscription.SbuItem item : unnamed.SubscriptionManager.getInstance().getProducts(false)) {
            if (item.getSkuDetails().getSku().toUpperCase().startsWith(plan)) {
                return item;
            }
        }
        return null;
    }
}
