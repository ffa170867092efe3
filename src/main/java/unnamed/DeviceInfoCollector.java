/*
 * Builds a PropertyCache of app and device parameters once, in the constructor, and serves it
 * through AppInfo. The stored parameters cover package, version, model, OS, locale, screen and
 * identifiers. Identifiers come from preferences first and are fetched from DeviceIds only when
 * missing; a non-empty fetched value is saved back for later instances. getParams retries an empty
 * uuid, rewrites google_aid on every call and adds memory once, so callers should read parameters
 * through it rather than the field.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.amazon.utils.AppSignatureHelper;
import com.amazon.utils.ConfigLoader;
import com.amazon.utils.DeviceIds;
import com.amazon.utils.InstallInfo;
import com.amazon.utils.MemoryTool;
import com.amazon.utils.ScreenUtils;

import java.util.Locale;

public final class DeviceInfoCollector implements AppInfo {
    private String uuid;
    private PropertyCache params = new PropertyCache();
    private AppEnvironment environment;
    /**
     * Both install times stay 0 when they are not read, which makes isUpgradeUser return false.
     */
    private long firstInstallTime = 0L;
    private long lastUpdateTime = 0L;
    private String versionName = "";
    private int versionCode = 0;
    private String cachedAdId;
    /**
     * 0 means not yet computed, so a total that truncates to 0 is computed again on each getParams
     * call.
     */
    private int cachedMemory;

    public DeviceInfoCollector(AppEnvironment environment) {
        // getPackageInfo is the only call that can throw the caught exception and it runs before
        // any parameter is stored, so on failure params stays empty and the version fields keep
        // their defaults.
        try {
            this.environment = environment;
            Context context = environment.getContext();
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // PackageInfo carries install times only from this API level; below it both times stay
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                this.firstInstallTime = pi.firstInstallTime;
                this.lastUpdateTime = pi.lastUpdateTime;
            }

            this.versionName = pi.versionName;
            this.versionCode = pi.versionCode;
            this.params.putNumber("product_id", ConfigLoader.getProductId(context));
            this.params.putString("package_name", packageName);
            this.params.putNumber("os", 1);
            this.params.putString("phone_model", TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL);
            this.params.putString("os_version", TextUtils.isEmpty(Build.VERSION.RELEASE) ? "" : Build.VERSION.RELEASE);
            // The saved value wins. Only an absent or empty one triggers DeviceIds, whose
            // non-empty result is written with commit (synchronous). An empty result is stored as
            // the empty string, so the key is always present.
            String imsi = this.environment.getPreferences().getString("imsi", (String) null);
            if (TextUtils.isEmpty(imsi)) {
                imsi = DeviceIds.getImsi();
                if (!TextUtils.isEmpty(imsi)) {
                    this.environment.getPreferences().edit().putString("imsi", imsi).commit();
                } else {
                    imsi = "";
                }
            }

            this.params.putString("imsi", imsi);
            // Same saved-first, fetch-and-save rule as imsi above.
            String imei = this.environment.getPreferences().getString("imei", (String) null);
            if (TextUtils.isEmpty(imei)) {
                imei = DeviceIds.getImei();
                if (!TextUtils.isEmpty(imei)) {
                    this.environment.getPreferences().edit().putString("imei", imei).commit();
                } else {
                    imei = "";
                }
            }

            this.params.putString("imei", imei);
            // The uuid may come back empty here; getParams retries it later.
            this.uuid = this.generateUuid();
            this.params.putString("uuid", this.uuid);
            Locale locale = context.getResources().getConfiguration().locale;
            this.params.putString("os_language", locale.getLanguage());
            this.params.putString("country", locale.getCountry());
            this.params.putNumber("dpi", ScreenUtils.getDensityDpi());
            android.graphics.Point point = ScreenUtils.getRealSize(context);
            // Width and height are joined by the multiplication sign, e.g. a 1080 by 1920 size
            // gives "1080×1920".
            this.params.putString("screen_wh", point.x + "\u00d7" + point.y);
            this.params.putNumber("screen_inchu", ScreenUtils.getScreenSizeInches(context));
            // The hash of the current millis as text goes through abs and modulo 1000, so the
            // value differs between instances built at different times.
            this.params.putNumber("process_uuid", Math.abs(("" + System.currentTimeMillis()).hashCode()) % 1000);
            this.params.putNumber("client_ab", this.environment.getLogger().getUserLoseRate());
            // The version fields and stats_sdk_version are added only when the last update time is
            // later than the first install time.
            if (this.isUpgradeUser()) {
                this.params.putNumber("is_upgrade_user", 1);
                this.params.putString("version_name", this.versionName);
                this.params.putNumber("version_code", this.versionCode);
                this.params.putString("stats_sdk_version", "3.0.0.4ea57cb");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String generateUuid() {
        return DeviceIds.getCompatAndroidId(this.environment.getContext());
    }

    @Override
    public final String getSignature() {
        // Only a non-empty MD5 is kept in cachedAdId; a null or empty result is recomputed on the
        // next call.
        if (!TextUtils.isEmpty(this.cachedAdId)) {
            return this.cachedAdId;
        } else {
            this.cachedAdId = AppSignatureHelper.getAppSignatureMd5(this.environment.getContext());
            return this.cachedAdId;
        }
    }

    @Override
    public final PropertyCache getParams() {
        // Each call retries until the android id yields a non-empty uuid, then stops.
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = this.generateUuid();
            this.params.putString("uuid", this.uuid);
        }

        // Read again and overwritten on every call, not cached.
        this.params.putString("google_aid", this.getBuildNumber());
        if (this.cachedMemory == 0) {
            // The total from MemoryTool is divided by 1024 and truncated, e.g. 4194304 gives 4096.
            this.cachedMemory = (int) (MemoryTool.getTotalMemory() / 1024L);
            this.params.putNumber("memory", this.cachedMemory);
        }

        return this.params;
    }

    @Override
    public final String getUserId() {
        // Goes through getParams so the empty-uuid retry runs before the read.
        return getParams().getString("uuid");
    }

    @Override
    public final void putValue(String key, String value) {
        // Overwrites any existing key, including those set by the constructor.
        this.params.putString(key, value);
    }

    @Override
    public final boolean isUpgradeUser() {
        // Equal times, such as a fresh install or both left at 0, give false.
        return this.lastUpdateTime > this.firstInstallTime;
    }

    @Override
    public final String getBuildNumber() {
        return DeviceIds.getGoogleAid(this.environment.getContext());
    }

    @Override
    public final String getVersionName() {
        return this.versionName;
    }

    @Override
    public final int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public final int getInstallDays() {
        // Day count is recomputed from the current time on each call.
        return InstallInfo.getInstallDays(this.environment.getContext(), System.currentTimeMillis());
    }
}
