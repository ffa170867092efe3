/*
 * Calls onHide on ReferrerTracker's static listener when one is registered; otherwise it does
 * nothing.
 */
package android.lib.channel.track;

final class DeferredReportTask implements Runnable {
    private ReferrerTracker owner;

    DeferredReportTask(ReferrerTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (ReferrerTracker.listener != null) {
            ReferrerTracker.listener.onHide();
        }
    }
}
