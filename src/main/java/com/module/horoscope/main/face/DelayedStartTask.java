package com.module.horoscope.main.face;

final class DelayedStartTask implements Runnable {
    final ViewAnimDelayListener owner;

    DelayedStartTask(ViewAnimDelayListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Prepares the layout first, then starts the scan, handing this task to the end listener.
        owner.layout.prepareScan();
        owner.layout.scanView.startScan(new ScanEndListener(this));
    }
}
