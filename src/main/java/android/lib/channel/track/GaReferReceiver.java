/*
 * Handles the install referrer broadcast. It classifies the referrer string and records the result
 * through one of ReferrerTracker's update methods, then sends an active_buy event, notifies
 * ReferrerTracker.listener and forwards the intent to AnalyticsReceiver. If any update reports a
 * change, a DeferredReportTask is posted to run five seconds later.
 */
package android.lib.channel.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.analytics.campaign.tracking.receiver.AnalyticsReceiver;
import com.amazon.utils.DebugLog;

public class GaReferReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        // Created per broadcast only so it can be handed to DeferredReportTask; the
        // ReferrerTracker methods called here are static.
        ReferrerTracker tracker = new ReferrerTracker();

        boolean delayedReportRequired = false;
        if (intent == null) {
            return;
        }
        if (ReferrerTracker.DEBUG) {
            DebugLog.logInfo("GaReferReceiver", "GaReferReceiver::onReceive intent = " + intent.toString());
        }
        String referrer = intent.getStringExtra("referrer");
        if (ReferrerTracker.DEBUG) {
            DebugLog.logInfo("GaReferReceiver", "GaReferReceiver::onReceive referer = " + referrer);
        }
        // Once the buy-user flag is set, later broadcasts return here, skipping the event, the
        // listener call and the forwarding to AnalyticsReceiver.
        if (MediaAttribution.isBuyuserFlag()) {
            DebugLog.logInfo("GaReferReceiver", "GaReferReceiver:isBuyUser");
            return;
        }
        // The Google Ads markers are matched only in all-lower or all-upper case. prompt is true,
        // so attribution is overwritten even when a second buy user is already marked.
        if (!TextUtils.isEmpty(referrer) && (referrer.contains("adsplayload") || referrer.contains("adsplayload".toUpperCase()) || referrer.contains("gclid") || referrer.contains("gclid".toUpperCase())
                || referrer.contains("youtubeads") || referrer.contains("youtubeads".toUpperCase()))) {
            // GOOGLE ADS
            delayedReportRequired = ReferrerTracker.updateSecondBuyUser("googleads", referrer, "", "", "", "", "", true, "");
        }
        // utm_source is read from the raw referrer and lower-cased, so the startsWith checks below
        // ignore case; utm_source=google-play, for example, is recorded as organic.
        String source = ReferrerTracker.extractUtmSource(referrer);
        if (source != null) {
            source = source.toLowerCase();
            if (source.equalsIgnoreCase("ga_s2s")) {
                boolean success = ReferrerTracker.updateBuyUser("ga_s2s", referrer, "", "", "", "", "", "");
                // The results are OR-ed, so a true from the Google Ads branch is never reset by a
                // later false.
                if (!delayedReportRequired) {
                    delayedReportRequired = success;
                }
            } else if (source.startsWith("self_buy") || source.startsWith("self_other")) {
                boolean success = ReferrerTracker.updateBuyUserAuto(source, referrer, "", "", "", "", "", "");
                if (!delayedReportRequired) {
                    delayedReportRequired = success;
                }
            } else if (source.startsWith("self_organic")) {
                boolean success = ReferrerTracker.updateThirdBuyUser(source, referrer, "", "", "", "", "", "");
                if (!delayedReportRequired) {
                    delayedReportRequired = success;
                }
            } else if (source.equalsIgnoreCase("google-play")) {
                boolean success = ReferrerTracker.updateBuyUserAuto("organic", referrer, "", "", "", "", "", "");
                if (!delayedReportRequired) {
                    delayedReportRequired = success;
                }
            } else if (source.equalsIgnoreCase("(not%20set)")) {
                boolean success = ReferrerTracker.updateBuyUserAuto("unknown", referrer, "", "", "", "", "", "");
                if (!delayedReportRequired) {
                    delayedReportRequired = success;
                }
            } else if (!TextUtils.isEmpty(source)) {
                boolean success = ReferrerTracker.updateThirdBuyUser(source, referrer, "", "", "", "", "", "");
                if (!delayedReportRequired) {
                    delayedReportRequired = success;
                }
            } else {
                boolean success = ReferrerTracker.updateFourthBuyUser(source, referrer, "", "", "", "", "", "");
                if (!delayedReportRequired) {
                    delayedReportRequired = success;
                }
            }

            if (ReferrerTracker.DEBUG) {
                DebugLog.logInfo("GaReferReceiver", "AF-buyuser:" + MediaAttribution.isBuyuserFlag() + ", ms:" + MediaAttribution.getSource()
                        + ", cam:" + MediaAttribution.getCampaign());
            }
        } else if (TextUtils.isEmpty(referrer)) {
            // With no referrer at all, a source is written only when the stored source is
            // af_organic or empty; any other stored source is kept.
            if ("af_organic".equalsIgnoreCase(MediaAttribution.getSource())) {
                delayedReportRequired = ReferrerTracker.updateBuyUserAuto("af_null", referrer, "", "", "", "", "", "");
            } else {
                if (TextUtils.isEmpty(MediaAttribution.getSource())) {
                    delayedReportRequired = ReferrerTracker.updateBuyUserAuto("null", referrer, "", "", "", "", "", "");
                }
            }
        } else if ("appia_int".equalsIgnoreCase(ReferrerTracker.extractPid(referrer))) {
            boolean success = ReferrerTracker.updateBuyUserAuto("af_free", referrer, "", "", "", "", "", "");
            if (!delayedReportRequired) {
                delayedReportRequired = success;
            }
        } else if ("af_organic".equalsIgnoreCase(MediaAttribution.getSource())) {
            boolean success = ReferrerTracker.updateBuyUserAuto("af_other", referrer, "", "", "", "", "", "");
            if (!delayedReportRequired) {
                delayedReportRequired = success;
            }
        } else {
            boolean success = ReferrerTracker.updateBuyUserAuto("other", referrer, "", "", "", "", "", "");
            if (!delayedReportRequired) {
                delayedReportRequired = success;
            }
        }
        // Sent for every referrer that got past the buy-user check, prefixed with ga:, so a null
        // referrer becomes ga:null.
        ChannelController.trackActiveBuy(context, "ga:" + referrer);

        if (ReferrerTracker.listener != null) {
            ReferrerTracker.listener.onShow();
        }

        if (delayedReportRequired) {
            Handler handler = new Handler(Looper.getMainLooper());
            DeferredReportTask runnable = new DeferredReportTask(tracker);
            // Delay of 5000 ms on the main looper, posted at most once per broadcast.
            handler.postDelayed(runnable, 5000);
        }

        // Forwarded last and wrapped in try/catch, so an exception from AnalyticsReceiver is
        // logged instead of escaping onReceive.
        AnalyticsReceiver receiver = new AnalyticsReceiver();
        try {
            receiver.onReceive(context, intent);
        } catch (Exception e) {
            DebugLog.logError("GaReferReceiver", "AnalyticsReceiver Error", e);
        }
    }
}
