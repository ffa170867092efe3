package com.amazon.utils;

/**
 * takeFlag returns true at most once per instance, because nothing sets pending again.
 */
public final class OneShotFlag {
    private boolean pending;
    long timestamp;

    OneShotFlag(final boolean pending, final long timestamp, final byte unused) {
        this(pending, timestamp);
    }

    private OneShotFlag(final boolean pending, final long timestamp) {
        this.pending = pending;
        this.timestamp = timestamp;
    }

    /**
     * Synchronized so two threads cannot both see true.
     */
    public final synchronized boolean takeFlag() {
        boolean wasPending = this.pending;
        this.pending = false;
        return wasPending;
    }
}
