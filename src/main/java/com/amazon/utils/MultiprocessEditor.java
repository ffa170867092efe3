/*
 * Buffers SharedPreferences edits in memory and sends them in one ContentResolver update to the
 * provider behind MultiprocessSharedPreferences. Each put or remove records its key in
 * pendingValues, with null meaning removal, while clear only raises a flag; all of these lock on
 * the editor. commit and apply both run writeChanges, which binds the provider, encodes the
 * pending map with ContentValuesMapper and passes the store version and the clear flag as
 * selection arguments.
 */
package com.amazon.utils;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * {@code MultiprocessEditor} collects changes to a {@link com.amazon.utils.MultiprocessSharedPreferences}
 * instance and writes them through its content provider.
 */
public final class MultiprocessEditor implements SharedPreferences.Editor {
    private MultiprocessSharedPreferences prefs;
    /**
     * The last write for a key wins; a null value marks the key for removal, so remove(key) and
     * putString(key, null) send the same entry.
     */
    private final Map<String, Object> pendingValues;
    private boolean clearRequested;

    public MultiprocessEditor(MultiprocessSharedPreferences preferences) {
        prefs = preferences;
        pendingValues = new HashMap<String, Object>();
        clearRequested = false;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        synchronized (this) {
            pendingValues.put(key, value);
            return this;
        }
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        synchronized (this) {
            // Stores a copy, so changes the caller makes to its set after this call are not sent.
            pendingValues.put(key, (values == null) ? null : new HashSet<String>(values));
            return this;
        }
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        synchronized (this) {
            pendingValues.put(key, value);
            return this;
        }
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        synchronized (this) {
            pendingValues.put(key, value);
            return this;
        }
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        synchronized (this) {
            pendingValues.put(key, value);
            return this;
        }
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        synchronized (this) {
            pendingValues.put(key, value);
            return this;
        }
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        synchronized (this) {
            pendingValues.put(key, null);
            return this;
        }
    }

    @Override
    public final SharedPreferences.Editor clear() {
        synchronized (this) {
            clearRequested = true;
            return this;
        }
    }

    @Override
    public final void apply() {
        // Runs the same update as commit on the calling thread; only the last URI segment differs,
        // and the boolean result is dropped.
        writeChanges("apply");
    }

    @Override
    public final boolean commit() {
        return writeChanges("commit");
    }

    private boolean writeChanges(String method) {
        MultiprocessSharedPreferences.checkReady();

        try {
            MultiprocessSharedPreferences.bindProvider(prefs, MultiprocessSharedPreferences.getContext());
        }
        catch (RuntimeException e) {
            // Recoverable binding failures report the write as failed instead of throwing; any
            // other RuntimeException propagates to the caller.
            if (MultiprocessSharedPreferences.isRecoverableException(e)) {
                return false;
            }
            throw e;
        }
        synchronized (this) {
            String[] selectionArgs = {String.valueOf(MultiprocessSharedPreferences.getVersion()),
                                      String.valueOf(clearRequested),};
            // Reset as soon as it is captured, so a clear request travels with this write only,
            // whatever its outcome.
            clearRequested = false;
            // the method being executed is appended to the content uri
            Uri uri = Uri.withAppendedPath(
                Uri.withAppendedPath(MultiprocessSharedPreferences.contentUri, MultiprocessSharedPreferences.getPreferencesName()),
                method);
            // The cast holds because the constructor always creates a HashMap.
            ContentValues values = ContentValuesMapper.toContentValues((HashMap<String, Object>)pendingValues);
            try {
                // Success means the provider reported at least one affected row; a count of 0
                // returns false.
                return MultiprocessSharedPreferences.getContext().getContentResolver().update(uri, values, null, selectionArgs) > 0;
            }
            catch (IllegalArgumentException disappearingProvider) {
                // An IllegalArgumentException from the resolver is reported as a failed write
                // rather than thrown.
                return false;
            }
            catch (RuntimeException e) {
                if (!MultiprocessSharedPreferences.isRecoverableException(e)) {
                    throw e;
                }
                return false;
            }
        }
    }
}
