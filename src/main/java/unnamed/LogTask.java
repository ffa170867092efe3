/*
 * Deferred close step for a RateDialog: dismisses it, reports the close, logs the rating, then
 * passes the stored flags to its data manager.
 */
package unnamed;

import android.arch.lifecycle.EventAgent;

final class LogTask implements Runnable {
    private RateDialog manager;
    private int flags;

    @Override
    public final void run() {
        RateDialog.onDismiss(this.manager);
        RateDialog.onCloseClicked(this.manager);

        EventAgent.trackGpRateScore(RateDialog.getStarLayout(this.manager).getLevel(),
                RateDialog.getPlace(this.manager),
                RateDialog.getRateDataManager(this.manager).getSelectedCount() == 0 ? 0 : 1);

        RateDialog.getRateDataManager(this.manager).handleFlags(this.flags);
    }

    LogTask(RateDialog manager, int flags) {
        this.manager = manager;
        this.flags = flags;
    }
}
