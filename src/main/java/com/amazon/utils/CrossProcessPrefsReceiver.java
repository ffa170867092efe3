/*
 * Passes preference-change broadcasts on to the listeners registered on a
 * MultiprocessSharedPreferences. A broadcast is handled only when its "name" extra equals the
 * value from access$4200() and its "value" extra is a list. Each key in that list is delivered to
 * every listener.
 */
package com.amazon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CrossProcessPrefsReceiver extends BroadcastReceiver {
    private MultiprocessSharedPreferences preferences;

    CrossProcessPrefsReceiver(MultiprocessSharedPreferences multiprocessSharedPreferences) {
        this.preferences = multiprocessSharedPreferences;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra("name");
        List list = (List) intent.getSerializableExtra("value");
        if (!MultiprocessSharedPreferences.access$4200().equals(name) || list == null) {
            return;
        }
        // Iterates a copy of the key set, so a listener that registers or unregisters during its
        // callback does not disturb the loop.
        Set hashSet = new HashSet(this.preferences.listeners.keySet());
        // Keys are delivered from the end of the list to the start.
        for (int size = list.size() - 1; size >= 0; size--) {
            String str = (String) list.get(size);
            for (SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) hashSet) {
                if (onSharedPreferenceChangeListener != null) {
                    onSharedPreferenceChangeListener.onSharedPreferenceChanged(this.preferences, str);
                }
            }
        }
    }
}
