/*
 * Static entry points for install attribution. init loads stored attribution through
 * MediaAttribution, starts AnalyticsTracker, then pushes the attribution fields to
 * AnalyticsManager as custom params. trackActiveBuy sends an active_buy event carrying the
 * referrer and Google advertising id to both AnalyticsManager and AppsFlyer. setConfig hands the
 * same StateCallback to both trackers.
 */
package android.lib.channel.track;

import android.app.Application;
import android.content.Context;

import com.amazon.utils.DeviceIds;
import com.module.horoscope.widget.StateCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AnalyticsManager;

public class ChannelController
        implements androidx.versionedparcelable.VersionedParcelable {

    /**
     * Returns null for a null or empty map, and also when serialization throws, so callers get
     * either a JSON object string or null.
     */
    static String mapToJsonString(Map<String, String> props) {
        String result = null;
        if (props != null && !props.isEmpty()) {
            try {
                JSONObject json = new JSONObject(props);
                result = json.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void trackActiveBuy(Context context, String referrer) {
        String gid = DeviceIds.getGoogleAid(context);

        AnalyticsManager.getInstance().logTapEvent("active_buy")
                .put("attr_url", referrer)
                .put("googleaid", gid)
                .send();

        Map<String, Object> map = new HashMap<>();
        map.put("attr_url", referrer);
        map.put("googleaid", gid);
        com.appsflyer.AppsFlyerLib.getInstance().trackEvent(context, "active_buy", map);
    }

    static void reportAttributionParams() {
        AnalyticsManager.getInstance().setCustomParam("media_source", MediaAttribution.getSource());
        AnalyticsManager.getInstance().setCustomParam("campaign", MediaAttribution.getCampaign());
        AnalyticsManager.getInstance().setCustomParam("adset", MediaAttribution.getAdsetKey());
        AnalyticsManager.getInstance().setCustomParam("adgroup", MediaAttribution.getAdgroupKey());
    }

    public static void init(Application application, Context context) {
        // load runs first so that reportAttributionParams reads the freshly loaded values instead
        // of whatever MediaAttribution held before.
        MediaAttribution.load(context.getApplicationContext());
        AnalyticsTracker.init(application, context);
        reportAttributionParams();
    }

    public static void setConfig(StateCallback config) {
        // Each tracker gets its own ForwardingCallback instance wrapping the same config.
        AnalyticsTracker.setConfig(new ForwardingCallback(config));
        ReferrerTracker.setListener(new ForwardingCallback(config));
    }
}
