package com.module.horoscope.widget;

/**
 * When a merge starts, the result area switches to its loading state.
 */
final class MergeStartRunnable implements Runnable {
    private TimeMachineMergeCallback owner;

    MergeStartRunnable(TimeMachineMergeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.layout.showLoading();
    }
}
