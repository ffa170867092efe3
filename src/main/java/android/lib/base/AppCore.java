package android.lib.base;

import android.content.Context;
import android.lib.channel.track.MediaAttribution;

import com.amazon.utils.ConfigLoader;
import com.module.horoscope.widget.ScanTextProvider;

import org.json.JSONObject;

import unnamed.AbTestManager;
import unnamed.RetryBackoff;

/**
 * The base library's entry: the A-B manager, the server addresses of the app config and the
 * install's attribution values. Created on first use, after the application context is registered
 * (RetryBackoff.initialize); creating it starts the A-B manager.
 */
public final class AppCore {
    private static volatile AppCore instance;

    private final Context context;
    private final ServerConfig config;
    private final ScanTextProvider appInfo = new AttributionInfo();

    private AppCore(Context context) {
        this.context = context;
        JSONObject json = ConfigLoader.loadConfig(context);
        this.config = new ServerConfig(json);
    }

    public static AppCore getInstance() {
        if (instance == null) {
            synchronized (AppCore.class) {
                if (instance == null) {
                    Context context = RetryBackoff.getApplicationContext();
                    instance = new AppCore(context);
                    // After the instance is set: the A-B requester it builds asks for getAppInfo().
                    AbTestManager.INSTANCE.init(context);
                }
            }
        }
        return instance;
    }

    public AbTestManager getAbTestManager() {
        return AbTestManager.INSTANCE;
    }

    public ServerConfig getConfig() {
        return config;
    }

    /**
     * Channel, media source, campaign, adset and adgroup of this install, in the order of the
     * provider's getters (getScanningText ... getLoadingText) as the A-B request reads them.
     */
    public ScanTextProvider getAppInfo() {
        return appInfo;
    }

    /**
     * Addresses of the app's own server, from the "baseUrl"/"fallbackUrl" keys of the app config.
     */
    public static final class ServerConfig {
        private final String baseUrl;
        private final String fallbackUrl;

        ServerConfig(JSONObject json) {
            String base = json != null ? json.optString("baseUrl", "") : "";
            String fallback = json != null ? json.optString("fallbackUrl", "") : "";
            baseUrl = base.isEmpty() ? "https://checker.example" : base;
            fallbackUrl = fallback.isEmpty() ? baseUrl : fallback;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getFallbackUrl() {
            return fallbackUrl;
        }
    }

    private final class AttributionInfo implements ScanTextProvider {
        /** channel: the store that installed the app, empty when unknown */
        @Override
        public String getScanningText() {
            String installer = null;
            try {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return installer == null ? "" : installer;
        }

        /** media source */
        @Override
        public String getStartText() {
            return MediaAttribution.getSource();
        }

        /** campaign */
        @Override
        public String getFailText() {
            return MediaAttribution.getCampaign();
        }

        /** adset */
        @Override
        public String getResultText() {
            return MediaAttribution.getAdsetKey();
        }

        /** adgroup */
        @Override
        public String getLoadingText() {
            return MediaAttribution.getAdgroupKey();
        }
    }
}
