// Stand-in for the AppsFlyer attribution SDK's entry class (AppsFlyerLib), with the members the
// app calls: getInstance, init, startTracking, trackEvent, setCustomerUserId, getAppsFlyerUID, and
// one no-argument call after startTracking whose name the app holds only in obfuscated form.
// There is no attribution server here: startTracking hands the conversion listener the data of an
// install nobody attributed (af_status "Organic") on a worker thread, as the SDK does on launch.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.module.horoscope.widget.AnalyticsCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final String PREFS = "appsflyer-data";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String customerUserId;

    private String devKey;
    private AnalyticsCallback conversionListener;
    private Context appContext;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCustomerUserId(String userId) {
        customerUserId = userId;
    }

    /** Made once per install ("millis-random") and kept in the SDK's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /** Called by the app after startTracking; the SDK's job for it is not visible from the app, so it does nothing. */
    public void Xbtdzmu() {
    }

    public AppsFlyerLib init(String key, AnalyticsCallback listener, Context context) {
        this.devKey = key;
        this.conversionListener = listener;
        this.appContext = context.getApplicationContext();
        return this;
    }

    /** Counts the launch and delivers the conversion data of this install. */
    public void startTracking(Application application, String key) {
        if (devKey == null) {
            devKey = key;
        }
        if (appContext == null) {
            appContext = application.getApplicationContext();
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int launches = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launches).apply();
        final AnalyticsCallback listener = conversionListener;
        if (listener == null) {
            return;
        }
        final Map<String, String> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", String.valueOf(launches == 1));
        data.put("install_time", String.valueOf(firstLaunchTime(prefs)));
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onTrack(data);
            }
        }, "AppsFlyer-conversion").start();
    }

    /** Without a server the event is written to the log. */
    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        Log.i(TAG, "event " + eventName + " " + values + (customerUserId != null ? " user " + customerUserId : ""));
    }

    private static long firstLaunchTime(SharedPreferences prefs) {
        long time = prefs.getLong("install_time", 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
            prefs.edit().putLong("install_time", time).apply();
        }
        return time;
    }
}
