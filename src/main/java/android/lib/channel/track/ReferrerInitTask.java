/*
 * Replays the attribution fields held on MediaAttribution.instance through
 * ReferrerTracker.dispatchSource, which picks an update method by source name.
 */
package android.lib.channel.track;

final class ReferrerInitTask implements Runnable {

    @Override
    public final void run() {
        ReferrerTracker.dispatchSource(
                MediaAttribution.instance.source,
                MediaAttribution.instance.campaign,
                MediaAttribution.instance.adset,
                MediaAttribution.instance.adsetId,
                MediaAttribution.instance.adgroup,
                MediaAttribution.instance.adgroupId,
                MediaAttribution.instance.siteId
        );
    }
}
