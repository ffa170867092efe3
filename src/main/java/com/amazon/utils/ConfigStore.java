package com.amazon.utils;

/**
 * The switches and values read by RemoteConfig ("log", "tip", "mergeRate"). They are set as
 * system properties named after the installed package directory and the key, joined by "." or
 * "_" (for example "-D.log=true" when the package directory is unknown).
 */
final class ConfigStore {

    ConfigStore(byte unused) {
    }

    String get(String key) {
        String prefix = RemoteConfig.getApkPackageName();
        String value = System.getProperty(prefix + RemoteConfig.dotSeparator + key);
        if (value == null) {
            value = System.getProperty(prefix + RemoteConfig.underscoreSeparator + key);
        }
        return value;
    }
}
