/*
 * Parses query-style referrer strings and records attribution into MediaAttribution under priority
 * tiers. updateBuyUser writes only while the buy-user flag is unset. updateSecondBuyUser writes
 * unless a second buy user is already marked, and updateBuyUserAuto calls it without forcing.
 * updateThirdBuyUser needs neither the second nor the third flag, and updateFourthBuyUser needs
 * none of the second, third or fourth. A successful update sets its tier flag, the source, ad
 * fields and campaign, and returns true.
 */
package android.lib.channel.track;

import android.text.TextUtils;

import com.amazon.utils.DebugLog;
import com.module.horoscope.widget.StateCallback;

public final class ReferrerTracker {
    /**
     * Read once at class load, so later changes to DebugLog's enabled state do not affect logging
     * here.
     */
    static final boolean DEBUG = DebugLog.isEnabled();

    /**
     * Splits on & and takes the text after the first = in the first component containing
     * utm_source; for a=1&utm_source=fb&utm_campaign=x it returns fb. Returns null for null or
     * empty input, or when no such component has a value. No URL decoding is done.
     */
    static String extractUtmSource(String data) {
        String utmSource = null;
        if (!TextUtils.isEmpty(data)) {
            String[] datas = data.split("&");
            if (datas != null && datas.length >= 0) {
                for (String str : datas) {
                    if (str != null && str.contains("utm_source")) {
                        String[] split2 = str.split("=");
                        if (split2 != null && split2.length > 1) {
                            utmSource = split2[1];
                            break;
                        }
                    }
                }
            }
        }
        return utmSource;
    }

    /**
     * Public and read directly by GaReferReceiver, which calls onShow on it after handling a
     * referrer; it is null until setListener runs.
     */
    public static StateCallback listener;

    public static void setListener(StateCallback listener) {
        ReferrerTracker.listener = listener;
    }

    /**
     * A null or empty source does nothing. Named paid sources go to updateBuyUser, the fallback
     * names that GaReferReceiver assigns go to updateBuyUserAuto, and anything else goes to
     * updateThirdBuyUser. The referrer is passed as empty, so if campaign is also empty, the
     * stored campaign is left unchanged.
     */
    public static void dispatchSource(String source, String campaign, String adset, String adsetid, String adgroup, String adgroupid, String siteId) {
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "fb":
                case "adwords":
                case "gp_af":
                case "apk":
                case "ga_s2s": {
                    updateBuyUser(source, "", campaign, adset, adsetid, adgroup, adgroupid, siteId);
                    break;
                }
                case "af_null":
                case "null":
                case "other":
                case "af_other":
                case "organic":
                case "unknown":
                case "af_free":
                case "self_other":
                case "self_buy": {
                    updateBuyUserAuto(source, "", campaign, adset, adsetid, adgroup, adgroupid, siteId);
                    break;
                }
                default:
                    updateThirdBuyUser(source, "", campaign, adset, adsetid, adgroup, adgroupid, siteId);
                    break;
            }
        }
    }

    public static boolean updateBuyUser(String source, String referer, String campaign, String adset, String adsetId, String adgroup, String adgroupId, String siteId) {
        boolean readyToUpdate;
        // Within this method the first writer wins: after markBuyuser has run, later calls change
        // nothing and return false.
        if (!MediaAttribution.isBuyuserFlag()) {
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "updatBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
            MediaAttribution.markBuyuser();
            MediaAttribution.setSource(source);
            MediaAttribution.setAdset(adset);
            MediaAttribution.setAdsetId(adsetId);
            MediaAttribution.setAdgroup(adgroup);
            MediaAttribution.setAdgroupId(adgroupId);
            MediaAttribution.setSiteId(siteId);
            readyToUpdate = true;
            // The campaign argument takes precedence. Only when it is empty is utm_campaign taken
            // from the referrer, and a null result leaves the stored campaign unchanged.
            if (TextUtils.isEmpty(campaign)) {
                campaign = extractCampaign(referer);
            }
            if (campaign != null) {
                MediaAttribution.setCampaign(campaign);
            }
        } else {
            readyToUpdate = false;
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "不需要updatSecondBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
        }
        return readyToUpdate;
    }

    public static boolean updateSecondBuyUser(String source, String referer, String campaign, String adset, String adsetid, String adgroup, String adgroupid, boolean prompt, String siteId) {
        String curSource = MediaAttribution.getSource();
        // A stored source of af_null or null counts as a placeholder, and any different source
        // forces a write. For example, a stored null and a new source of other set prompt to true
        // even if a second buy user is marked.
        if (TextUtils.equals(curSource, "af_null") || TextUtils.equals(curSource, "null")) {
            if (!TextUtils.equals(curSource, source)) {
                if (DEBUG) {
                    DebugLog.logDebug("GaReferReceiver", "修改null:" + source, "--last:" + MediaAttribution.getSource());
                }
                prompt = true;
            }
        }
        boolean readyToUpdate;
        // Unlike the third and fourth tiers, this checks neither the buy-user flag nor the lower
        // tiers, so it can overwrite attribution written by updateBuyUser or updateThirdBuyUser.
        if (!MediaAttribution.isSecondBuyuser() || prompt) {
            readyToUpdate = true;
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "updatSecondBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
            MediaAttribution.markSecondBuyuser();
            MediaAttribution.setSource(source);
            MediaAttribution.setSource(source);
            MediaAttribution.setAdset(adset);
            MediaAttribution.setAdsetId(adsetid);
            MediaAttribution.setAdgroup(adgroup);
            MediaAttribution.setAdgroupId(adgroupid);
            MediaAttribution.setSiteId(siteId);
            if (TextUtils.isEmpty(campaign)) {
                campaign = extractCampaign(referer);
            }
            if (campaign != null) {
                MediaAttribution.setCampaign(campaign);
            }
        } else {
            readyToUpdate = false;
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "不需要updatSecondBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
        }
        return readyToUpdate;
    }

    public static boolean updateFourthBuyUser(String source, String referer, String campaign, String adset, String adsetid, String adgroup, String adgroupid, String siteId) {
        boolean readyToUpdate;
        // Lowest tier: skipped once the second, third or fourth flag is set. The buy-user flag
        // from updateBuyUser is not checked.
        if (!MediaAttribution.isSecondBuyuser()
                && !MediaAttribution.isThirdBuyuser()
                && !MediaAttribution.isFourthBuyuser()) {
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "updatFourthBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
            MediaAttribution.markFourthBuyuser();
            MediaAttribution.setSource(source);
            MediaAttribution.setAdset(adset);
            MediaAttribution.setAdsetId(adsetid);
            MediaAttribution.setAdgroup(adgroup);
            MediaAttribution.setAdgroupId(adgroupid);
            MediaAttribution.setSiteId(siteId);
            readyToUpdate = true;
            if (TextUtils.isEmpty(campaign)) {
                campaign = extractCampaign(referer);
            }
            if (campaign != null) {
                MediaAttribution.setCampaign(campaign);
            }
        } else {
            readyToUpdate = false;
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "不需要updatFourthBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
        }
        return readyToUpdate;
    }

    /**
     * Works like extractUtmSource but first turns %26 into & and %3D into =, and matches any
     * component containing pid, so rapid=1 would also match. For af%3Dx%26pid%3Dappia_int it
     * returns appia_int. Only upper-case escapes are decoded.
     */
    static String extractPid(String data) {
        String pid = null;
        if (!TextUtils.isEmpty(data)) {
            String[] datas = data.replace("%26", "&").replace("%3D", "=").split("&");
            if (datas != null && datas.length >= 0) {
                for (String str : datas) {
                    if (str != null && str.contains("pid")) {
                        String[] split2 = str.split("=");
                        if (split2 != null && split2.length > 1) {
                            pid = split2[1];
                            break;
                        }
                    }
                }
            }
        }
        return pid;
    }

    /**
     * Second tier without forcing: it writes only if no second buy user is marked, unless the
     * stored source is af_null or null.
     */
    public static boolean updateBuyUserAuto(String source, String referer, String campaign, String adset, String adsetId, String adgroup, String adgroupId, String siteId) {
        return updateSecondBuyUser(source, referer, campaign, adset, adsetId, adgroup, adgroupId, false, siteId);
    }

    /**
     * Same parsing as extractUtmSource but keyed on utm_campaign; returns null when no matching
     * component has a value.
     */
    private static String extractCampaign(String data) {
        String utmSource = null;
        if (!TextUtils.isEmpty(data)) {
            String[] str = data.split("&");
            if (str != null && str.length >= 0) {
                for (String it : str) {
                    if (it != null && it.contains("utm_campaign")) {
                        String[] split2 = it.split("=");
                        if (split2 != null && split2.length > 1) {
                            utmSource = split2[1];
                            break;
                        }
                    }
                }
            }
        }
        return utmSource;
    }

    public static boolean updateThirdBuyUser(String source, String referer, String campaign, String adset, String adsetId, String adgroup, String adgroupId, String siteId) {
        boolean readyToUpdate;
        // Third tier: allowed only while neither the second nor the third flag is set. Once set,
        // it blocks itself and the fourth tier but not updateSecondBuyUser.
        if (!MediaAttribution.isSecondBuyuser()
                && !MediaAttribution.isThirdBuyuser()) {
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "updatThirdBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
            MediaAttribution.markThirdBuyuser();
            MediaAttribution.setSource(source);
            MediaAttribution.setAdset(adset);
            MediaAttribution.setAdsetId(adsetId);
            MediaAttribution.setAdgroup(adgroup);
            MediaAttribution.setAdgroupId(adgroupId);
            MediaAttribution.setSiteId(siteId);
            readyToUpdate = true;
            if (TextUtils.isEmpty(campaign)) {
                campaign = extractCampaign(referer);
            }
            if (campaign != null) {
                MediaAttribution.setCampaign(campaign);
            }
        } else {
            readyToUpdate = false;
            if (DEBUG) {
                DebugLog.logDebug("GaReferReceiver", "不需要updatThirdBuyUserIfNeed:" + source, "--last:" + MediaAttribution.getSource());
            }
        }
        return readyToUpdate;
    }
}
