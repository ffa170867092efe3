/*
 * Reads settings from the app's manifest meta-data bundle: ints, strings, a cached url, a process
 * value and a boolean that defaults to true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public final class MetaDataConfig implements StringLookup {
    private Bundle metaData;
    private String cachedUrl;

    MetaDataConfig(Context context) {
        try {
            String packageName = context.getPackageName();
            // When the package is not found, the exception is printed and metaData stays null.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 128);
            this.metaData = applicationInfo.metaData;
            if (this.metaData == null) {
                this.metaData = new Bundle();
            } else {
                // Later reads go to a clone, and a missing bundle is replaced by an empty one.
                this.metaData = (Bundle) applicationInfo.metaData.clone();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int indexOf(String key, int defaultValue) {
        if (this.metaData.containsKey(key)) {
            try {
                return this.metaData.getInt(key);
            } catch (Exception ignored) {
            }
        }
        return defaultValue;
    }

    @Override
    public final String getName() {
        // Only a non-empty url is cached. A null or empty value is read again on every call.
        if (!TextUtils.isEmpty(this.cachedUrl)) {
            return this.cachedUrl;
        }
        this.cachedUrl = getString("url");
        return this.cachedUrl;
    }

    public final String getString(String key) {
        if (this.metaData.containsKey(key)) {
            try {
                return this.metaData.getString(key);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public final String getValue() {
        // Value stored under "up_db_data_process", or null when it is absent or not a string.
        return getString("up_db_data_process");
    }

    @Override
    public final boolean isEnabled() {
        // Defaults to true both when the key is absent and when it cannot be read as a boolean.
        if (this.metaData.containsKey("app_timer_open")) {
            return this.metaData.getBoolean("app_timer_open", true);
        }
        return true;
    }
}
