/*
 * Takes install conversion data as a string map and, while MediaAttribution's buy-user flag is
 * unset, sorts the install into an attribution bucket and records it through ReferrerTracker. It
 * then reports the raw map via ChannelController and calls onShow on the owner's config. When the
 * chosen ReferrerTracker call returns true, DelayedCallback is scheduled to call onHide five
 * seconds later. Failed lookups are sent as an analytics event instead.
 */
package android.lib.channel.track;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amazon.utils.DebugLog;
import com.module.horoscope.widget.AnalyticsCallback;

import java.util.Map;

import unnamed.AnalyticsManager;

final class ConversionListener implements AnalyticsCallback {
    /**
     * DelayedCallback reads this again after the delay, which is why config is null-checked at
     * each use.
     */
    final AnalyticsTracker owner;

    ConversionListener(AnalyticsTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onTrack(Map<String, String> data) {
        DebugLog.logWarn("AFManager", "onInstallConversionDataLoaded----conversionData:" + data);
        if (data != null && !data.isEmpty()) {
            // Once the buy-user flag is set, later callbacks do nothing, including the report and
            // the config calls below.
            if (!MediaAttribution.isBuyuserFlag()) {
                boolean afc = false;
                boolean afcx = false;
                boolean afcOrganic = false;
                boolean updated = false;
                String agency = "", name = "", cost = "", status = "", adset = "", adsetid = "", adgroup = "", adgroupid = "", siteid = "";
                for (String k : data.keySet()) {
                    if (!TextUtils.isEmpty(k)) {
                        if (DebugLog.isEnabled()) {
                            DebugLog.logDebug("AFManager", "AF-attribute:" + k + "=" + data.get(k));
                        }
                        if (k.equals("is_fb")) {
                            // Only a value of true, ignoring case, sets the flag; any other is_fb
                            // text leaves it false.
                            updated = data.get(k).equalsIgnoreCase(Boolean.TRUE.toString());
                        } else if (k.equals("campaign")) {
                            name = data.get(k);
                        } else if (k.equals("media_source")) {
                            cost = data.get(k);
                        } else if (k.equals("agency")) {
                            agency = data.get(k);
                        } else if (k.equals("af_status")) {
                            status = data.get(k);
                        } else if (k.equals("adset")) {
                            adset = data.get(k);
                        } else if (k.equals("adset_id")) {
                            adsetid = data.get(k);
                        } else if (k.equals("adgroup")) {
                            adgroup = data.get(k);
                        } else if (k.equals("adgroup_id")) {
                            adgroupid = data.get(k);
                        } else if (k.equals("af_siteid")) {
                            siteid = data.get(k);
                        }
                    }
                }
                if (!updated && "Facebook Ads".equalsIgnoreCase(cost)) {
                    updated = true;
                }
                // afc is set when updated is false and either the source is adwords or
                // googleadwords_int, or a real agency (not empty, not the text null) comes with no
                // source. For example, an empty media_source with agency xyz makes the inner test
                // false, so afc is true; a media_source of unityads_int makes it true, so afc
                // stays false.
                if (!(updated || (!"adwords".equalsIgnoreCase(cost) && !"googleadwords_int".equalsIgnoreCase(cost) && (TextUtils.isEmpty(agency) || "null".equalsIgnoreCase(agency) || !TextUtils.isEmpty(cost))))) {
                    afc = true;
                }
                if (!(updated || afc)) {
                    // Status is compared case-sensitively, so only exactly Organic or an empty
                    // source counts as organic; a missing af_status with a source picks afcx.
                    if (!"Organic".equals(status) && !TextUtils.isEmpty(cost)) {
                        afcx = true;
                    } else {
                        afcOrganic = true;
                    }
                }
                // The first flag that is set picks the call. The organic case uses
                // updateThirdBuyUser, and the afcx case passes the source where the others pass
                // the campaign.
                boolean updateBuyUser = updated ?
                        // facebook
                        ReferrerTracker.updateBuyUser("fb", "", name, adset, adsetid, adgroup, adgroupid, siteid)
                        : afc ?
                        // adwords
                        ReferrerTracker.updateBuyUser("adwords", "", name, adset, adsetid, adgroup, adgroupid, siteid)
                        : afcOrganic ?
                        // organic
                        ReferrerTracker.updateThirdBuyUser("af_organic", "", name, adset, adsetid, adgroup, adgroupid, siteid) :
                        // others
                        afcx ?
                                ReferrerTracker.updateBuyUser("gp_af", "", cost, adset, adsetid, adgroup, adgroupid, siteid) :
                                ReferrerTracker.updateBuyUserAuto("unknown", "", name, adset, adsetid, adgroup, adgroupid, siteid);
                // This runs whatever the call above returned, so the full map is reported even
                // when recording fails.
                ChannelController.trackActiveBuy(owner.appContext, ChannelController.mapToJsonString(data));
                if (owner.config != null) {
                    owner.config.onShow();
                }
                if (updateBuyUser) {
                    // Posting to the main looper makes onHide run on the main thread 5000 ms
                    // later, whichever thread delivered this callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallback(this), 5000L);
                }
            }
        }
    }

    @Override
    public final void onTrackFailed(Map<String, String> data) {
        if (data != null && !data.isEmpty()) {
            // Null or empty maps send nothing; otherwise one af_open event carries the map as JSON
            // under attr_url.
            AnalyticsManager.getInstance().logTapEvent("af_open").put("attr_url", ChannelController.mapToJsonString(data)).send();
        }
    }
}
