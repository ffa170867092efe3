package com.amazon.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * How long the app has been installed, as sent with the stats and request parameters.
 */
public final class InstallInfo {

    private InstallInfo() {
    }

    /**
     * Whole days between the first install and now; 0 on the install day or when unknown.
     */
    public static int getInstallDays(Context context, long now) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            if (installed <= 0 || now < installed) {
                return 0;
            }
            return (int) ((now - installed) / (24L * 60 * 60 * 1000));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
