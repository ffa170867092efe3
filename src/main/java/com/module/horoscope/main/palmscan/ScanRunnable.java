package com.module.horoscope.main.palmscan;

/**
 * Runs the scan again with the presenter, context and key held by the polling callback.
 */
final class ScanRunnable implements Runnable {
    private HandResultPollingCallback task;

    ScanRunnable(HandResultPollingCallback task) {
        this.task = task;
    }

    /**
     * Each run calls startScan, which starts a fresh fetch with a new polling callback for the
     * same key.
     */
    @Override
    public void run() {
        PalmScanPresenter.runScan(this.task.listener, this.task.context, this.task.resultKey);
    }
}
