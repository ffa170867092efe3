/*
 * Wraps one SharedPreferences file and a single Editor that is created once in the constructor and
 * reused by every write. The name "system_sp" selects the app's default preferences; any other
 * name opens that private file. setFlag, putStringNow and putIntNow commit synchronously. The
 * other put methods and remove go through apply, which writes to disk in the background.
 */
package com.amazon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class PrefsStore {
    private SharedPreferences prefs;
    /**
     * Shared by all writers, so edits staged by one call are persisted by whichever commit or
     * apply comes next.
     */
    private SharedPreferences.Editor editor;

    public PrefsStore(final Context context, final String prefFileName) {
        if (TextUtils.equals(prefFileName, "system_sp")) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            this.prefs = context.getSharedPreferences(prefFileName, 0);
        }
        this.editor = this.prefs.edit();
    }

    /**
     * Always stores true; the key can be cleared only through putBoolean(key, false) or remove.
     */
    public void setFlag(final String key) {
        this.editor.putBoolean(key, true);
        this.editor.commit();
    }

    public boolean getBoolean(final String key, final boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public void putStringNow(final String key, final String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public String getString(final String key, final String defValue) {
        return this.prefs.getString(key, defValue);
    }

    public void putIntNow(final String key, final int value) {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public int getInt(final String key, final int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    public float getFloat(final String key, final float defValue) {
        return this.prefs.getFloat(key, defValue);
    }

    /**
     * Missing keys read as 0.
     */
    public long getLong(final String key) {
        return this.prefs.getLong(key, 0L);
    }

    /**
     * Updates the in-memory values at once and returns without waiting for the disk write.
     */
    private void applyEdits() {
        this.editor.apply();
    }

    public void putBoolean(final String key, final boolean value) {
        this.editor.putBoolean(key, value);
        this.applyEdits();
    }

    public void putString(final String key, final String value) {
        this.editor.putString(key, value);
        this.applyEdits();
    }

    public void putInt(final String key, final int value) {
        this.editor.putInt(key, value);
        this.applyEdits();
    }

    public void putFloat(final String key, final float value) {
        this.editor.putFloat(key, value);
        this.applyEdits();
    }

    public void putLong(final String key, final long value) {
        this.editor.putLong(key, value);
        this.applyEdits();
    }

    public void remove(final String key) {
        this.editor.remove(key);
        this.applyEdits();
    }
}
