/*
 * Supplies device identifier strings. The IMSI, IMEI and empty-id getters return fixed empty
 * strings. The Android ID and Google advertising ID go through EventAgent.getSystemPrefs, so each
 * getter returns "" until its setter has stored a value.
 */
package com.amazon.utils;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Holds device identifier values read and written through EventAgent.getSystemPrefs under fixed keys.
 */
public final class DeviceIds {
    public static final boolean isAtLeastKitKat;

    static {
        // Evaluated once, when the class loads.
        isAtLeastKitKat = (Build.VERSION.SDK_INT >= 19);
    }

    public static String getEmptyId() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getImei() {
        return "";
    }

    public static String getCompatAndroidId(final Context context) {
        // An empty stored value and a missing key both come back as "", so callers see the same
        // result in either case.
        String compatAndroidId = EventAgent.getSystemPrefs(context).getString("compat_android_id_key", "");
        if (!TextUtils.isEmpty(compatAndroidId)) {
            return compatAndroidId;
        }
        return "";
    }

    public static void setCompatAndroidId(final Context context, final String compatAndroidId) {
        EventAgent.getSystemPrefs(context).putString("compat_android_id_key", compatAndroidId);
    }

    public static String getGoogleAid(Context context) {
        return EventAgent.getSystemPrefs(context).getString("ga_id_system_key", "");
    }

    public static void setGoogleAid(Context context, String gaid) {
        EventAgent.getSystemPrefs(context).putString("ga_id_system_key", gaid);
    }
}
