/*
 * Exposes string settings from a ConfigStore singleton that is created lazily, and isEnabled reads
 * a setting as a boolean flag. getApkPackageName pulls the install directory name from the class
 * loader's description.
 */
package com.amazon.utils;

import android.text.TextUtils;

import dalvik.system.PathClassLoader;

import java.io.File;

public final class RemoteConfig {
    private static ConfigStore instance;
    static String dotSeparator = ".";
    static String underscoreSeparator = "_";
    public static String trueValue = "true";

    private static ConfigStore getInstance() {
        // Created on the first lookup and reused afterwards.
        if (instance == null) {
            instance = new ConfigStore((byte) 0);
        }
        return instance;
    }

    public static boolean isEnabled(String key) {
        String value = getInstance().get(key);
        // Null or empty gives false. Otherwise the trimmed value must equal "true" ignoring case,
        // so " TRUE " is true and "yes" is false.
        return !TextUtils.isEmpty(value) && Boolean.parseBoolean(value.trim());
    }

    public static String getValue(String key) {
        return getInstance().get(key);
    }

    // Reads the package directory name under /data/app/ from the class loader's description
    static String getApkPackageName() {
        ClassLoader classLoader = ConfigStore.class.getClassLoader();
        if (classLoader instanceof PathClassLoader) {
            String description = ((PathClassLoader) classLoader).toString();
            if (!TextUtils.isEmpty(description)) {
                String appDir = File.separator + "data" + File.separator + "app" + File.separator;
                int start = description.indexOf(appDir) + appDir.length();
                int end = description.indexOf("-", start);
                // If /data/app/ is absent, indexOf gives -1 and start falls one short of
                // appDir.length(), so the check fails and "" is returned. For example,
                // ".../data/app/com.example-1/base.apk" yields "com.example".
                if (start >= appDir.length() && start < description.length() && end >= 0 && end < description.length()) {
                    return description.substring(start, end);
                }
            }
        }
        return "";
    }
}
