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
     * A flag that is pending when the two times fall on different days of the local calendar,
     * e.g. the last daily check and now.
     */
    public static OneShotFlag forNewDay(long lastTime, long now) {
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        java.util.Calendar current = java.util.Calendar.getInstance();
        current.setTimeInMillis(now);
        boolean newDay = last.get(java.util.Calendar.YEAR) != current.get(java.util.Calendar.YEAR)
                || last.get(java.util.Calendar.DAY_OF_YEAR) != current.get(java.util.Calendar.DAY_OF_YEAR);
        return new OneShotFlag(newDay, now);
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
