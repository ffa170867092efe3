/*
 * Wraps PackageManager lookups for any installed package: presence, version code and name, label,
 * and PackageInfo. Each lookup failure becomes a default value instead of an exception. wasUpdated
 * compares install and update times for the running app and feeds the is_upgrade_user field of
 * DeviceInfoBuilder. getResourceId resolves a name in the app's own resources.
 */
package com.amazon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

public final class PackageUtils {
    /**
     * Only index 10, "raw", is read, by getResourceId.
     */
    private static String[] resourceTypes;

    static {
        resourceTypes = new String[]{"xml", "drawable", "string", "color", "dimen", "fraction",
                "integer", "array", "array", "id", "raw", "layout", "anim"};
    }

    public static boolean isPackageInstalled(final Context context, final String pkgName) {
        // A null context or empty name returns false without querying PackageManager.
        if (context != null && !TextUtils.isEmpty(pkgName)) {
            try {
                context.getPackageManager().getPackageInfo(pkgName, 1024);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static int getVersionCode(final Context context, final String pkgName) {
        // -1 is returned for null arguments, a package that is not installed, or any other
        // failure.
        int versionCode = -1;
        if (context != null && pkgName != null) {
            try {
                versionCode = context.getPackageManager().getPackageInfo(pkgName, 1024).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e2) {
            }
        }
        return versionCode;
    }

    public static String getVersionName(final Context context, final String pkgName) {
        // Falls back to "" on null arguments or a failed lookup.
        String versionName = "";
        if (context != null && pkgName != null) {
            try {
                versionName = context.getPackageManager().getPackageInfo(pkgName, 1024).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e2) {
            }
        }
        return versionName;
    }

    public static String getAppLabel(Context context, String pkgName) {
        // Returns null for a null name or any failure. A null context also ends here, because its
        // exception is swallowed.
        String label = null;
        if (pkgName == null) {
            return label;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            if (applicationInfo != null) {
                label = packageManager.getApplicationLabel(applicationInfo).toString();
            }
        } catch (Exception ignored) {
        }
        return label;
    }

    public static PackageInfo getPackageInfo2(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // Returns null when the lookup throws.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception ignored) {
        }
        return packageInfo;
    }

    public static boolean wasUpdated(final Context context) {
        return wasUpdated(context, null);
    }

    public static boolean wasUpdated(final Context context, PackageInfo packageInfo) {
        // A caller such as buildDeviceJson can pass the PackageInfo it already holds to skip a
        // second lookup.
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A package that was never updated has equal times and gives false. If no PackageInfo
        // could be read, the result is true.
        return packageInfo == null || packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
    }

    public static int getResourceId(final Context context, final String name) {
        final Resources resources = context.getResources();
        // Returns 0 when resources are null or when the app's package has no raw resource with
        // that name.
        return (resources != null) ? resources.getIdentifier(name, PackageUtils.resourceTypes[10], context.getPackageName()) : 0;
    }
}
