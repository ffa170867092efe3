/*
 * Keeps the install's media attribution fields and four buy-user flags in one static instance, and
 * mirrors each change into a preferences store. load sets up that store, restores every field from
 * it, then queues ReferrerInitTask. Setters called before load change memory only. The getters
 * build the ad set and ad group keys by joining each name and id with an underscore.
 */
package android.lib.channel.track;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.amazon.utils.PrefsStore;

public final class MediaAttribution {
    static MediaAttribution instance = new MediaAttribution();
    String source = "";
    String campaign = "";
    String adset = "";
    String adsetId = "";
    String adgroup = "";
    String adgroupId = "";
    String siteId = "";
    /**
     * new Handler() binds to the Looper of the thread that first initializes this class, so that
     * thread must have one.
     */
    private Handler handler = new Handler();
    /**
     * This is null until load runs, and every setter and mark method checks it first.
     */
    private PrefsStore preferences;
    private boolean buyuserFlag = false;
    private boolean secondBuyuser = false;
    private boolean thirdBuyuser = false;
    private boolean fourthBuyuser = false;
    private boolean reqAb = false;

    private MediaAttribution() {
    }

    public static void setCampaign(String value) {
        instance.campaign = value;
        // Source, campaign and adset are saved with putStringNow, the rest with putString. Each
        // key string, including the meida spelling, must match what load reads, or the value is
        // lost on restart.
        if (instance.preferences != null)
            instance.preferences.putStringNow("key_meida_campaign", value);
    }

    public static void setAdgroupId(String value) {
        instance.adgroupId = value;
        if (instance.preferences != null) instance.preferences.putString("key_media_adgroup_id", value);
    }

    public static void setAdgroup(String value) {
        instance.adgroup = value;
        if (instance.preferences != null) instance.preferences.putString("key_media_adgroup", value);
    }

    public static void setAdset(String value) {
        instance.adset = value;
        if (instance.preferences != null)
            instance.preferences.putStringNow("key_media_adset", value);
    }

    public static void setSiteId(String value) {
        instance.siteId = value;
        if (instance.preferences != null)
            instance.preferences.putString("key_media_site_id", value);
    }

    public static void setAdsetId(String value) {
        instance.adsetId = value;
        if (instance.preferences != null)
            instance.preferences.putString("key_media_adset_id", value);
    }

    public static void setSource(String value) {
        instance.source = value;
        if (instance.preferences != null)
            instance.preferences.putStringNow("key_meida_source", value);
    }

    public static void markBuyuser() {
        // These flags only go from false to true; nothing here clears them, and load restores them
        // from the same keys.
        instance.buyuserFlag = true;
        if (instance.preferences != null)
            instance.preferences.setFlag("key_buyuser_flag");
    }

    public static void markSecondBuyuser() {
        instance.secondBuyuser = true;
        if (instance.preferences != null)
            instance.preferences.setFlag("key_second_buyuser");
    }

    public static void markThirdBuyuser() {
        instance.thirdBuyuser = true;
        if (instance.preferences != null)
            instance.preferences.setFlag("key_third_buyuser");
    }

    public static void markFourthBuyuser() {
        instance.fourthBuyuser = true;
        if (instance.preferences != null)
            instance.preferences.setFlag("key_fourth_buyuser");
    }

    public static boolean isBuyuserFlag() {
        return instance.buyuserFlag;
    }

    public static boolean isSecondBuyuser() {
        return instance.secondBuyuser;
    }

    public static boolean isThirdBuyuser() {
        return instance.thirdBuyuser;
    }

    public static boolean isFourthBuyuser() {
        return instance.fourthBuyuser;
    }

    public static String getSource() {
        return instance.source;
    }

    public static String getCampaign() {
        return instance.campaign;
    }

    public static String getAdsetKey() {
        // A unityads_int source uses the site id as its ad set key. Otherwise adset A with an
        // empty adsetId gives A_, and both empty give an empty string.
        if ("unityads_int".equalsIgnoreCase(instance.source)) {
            return instance.siteId;
        } else if (TextUtils.isEmpty(instance.adset) && TextUtils.isEmpty(instance.adsetId)) {
            return "";
        } else {
            return instance.adset + "_" + instance.adsetId;
        }
    }

    public static String getAdgroupKey() {
        // Works like the ad set key: adgroup G with id 7 gives G_7, and both empty give an empty
        // string.
        if (TextUtils.isEmpty(instance.adgroup) && TextUtils.isEmpty(instance.adgroupId)) {
            return "";
        } else {
            return instance.adgroup + "_" + instance.adgroupId;
        }
    }

    public static void load(Context context) {
        // Assigned first because every read below, and every later setter, goes through this
        // store.
        instance.preferences = EventAgent.getSystemPrefs(context.getApplicationContext());
        instance.adset = instance.preferences.getString("key_media_adset", "");
        instance.source = instance.preferences.getString("key_meida_source", "");
        instance.campaign = instance.preferences.getString("key_meida_campaign", "");
        instance.adsetId = instance.preferences.getString("key_media_adset_id", "");
        instance.adgroup = instance.preferences.getString("key_media_adgroup", "");
        instance.adgroupId = instance.preferences.getString("key_media_adgroup_id", "");
        instance.siteId = instance.preferences.getString("key_media_site_id", "");
        instance.buyuserFlag = instance.preferences.getBoolean("key_buyuser_flag", false);
        instance.secondBuyuser = instance.preferences.getBoolean("key_second_buyuser", false);
        instance.thirdBuyuser = instance.preferences.getBoolean("key_third_buyuser", false);
        instance.fourthBuyuser = instance.preferences.getBoolean("key_fourth_buyuser", false);
        instance.reqAb = instance.preferences.getBoolean("key_req_ab", false);
        // Queued only after every field has been restored, so ReferrerInitTask sees the loaded
        // values.
        instance.handler.post(new ReferrerInitTask());
    }
}
