package com.amazon.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Gets the network time from the platform's NTP client (android.util.NtpTrustedTime, reached by
 * reflection) on a worker thread and hands it to the callback; where the platform has no such
 * client the callback is told it failed.
 */
public final class ConfigFetcher {
    private ConfigFetcher() {
    }

    public static void fetchConfigs(Context context, NtpCallback callback) {
        try {
            Class<?> ntpClass = Class.forName("android.util.NtpTrustedTime");
            Object ntpTime = ntpClass.getMethod("getInstance", Context.class).invoke(null, context.getApplicationContext());
            Method refresh = ntpClass.getMethod("forceRefresh");
            new Thread(new NtpSyncTask(refresh, ntpTime, ntpClass, callback), "ntp-sync").start();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed();
            }
        }
    }
}
