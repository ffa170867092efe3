package com.amazon.utils;

/**
 * Result of one network time sync: the synced time in ms, or a failure.
 */
public interface NtpCallback {
    void onSynced(long time);

    void onFailed();
}
