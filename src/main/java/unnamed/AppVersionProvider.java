/*
 * Gives each package a cache key derived from its version code and memoizes it in a static
 * concurrent map for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppVersionProvider {
    private static final ConcurrentHashMap<String, CacheKey2> cache = new ConcurrentHashMap<>();

    public static CacheKey2 getAppVersion(Context context) {
        PackageManager packageManager;
        PackageInfo packageInfo;
        CacheKey2 cacheKey;
        String packageName = context.getPackageName();
        CacheKey2 cacheKey2 = cache.get(packageName);
        if (cacheKey2 == null) {
            packageManager = context.getPackageManager();
            packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                cacheKey = new VersionCacheKey(String.valueOf(packageInfo.versionCode));
            } else {
                // If package info can't be read, a random UUID is used; it differs between runs
                // but stays fixed within one run because it is cached.
                cacheKey = new VersionCacheKey(UUID.randomUUID().toString());
            }
            // If another thread stored a key first, its key is used instead, so all callers get
            // the same instance.
            CacheKey2 cacheKey3 = cache.putIfAbsent(packageName, cacheKey);
            if (cacheKey3 != null) {
                cacheKey = cacheKey3;
            }
            cacheKey2 = cacheKey;
        }
        return cacheKey2;
    }
}
