/*
 * Sends each analytics event to this instance's listeners: first a StatsReporter built from the
 * config, then whatever the static list held when the instance was built. dispatch, dispatchEvent
 * and record each call a different hook on every listener.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class StatsEventDispatcher {
    private static List<BaseStatsEvent> listeners;
    private List<BaseStatsEvent> instanceListeners;

    static {
        StatsEventDispatcher.listeners = new ArrayList<>();
    }

    public StatsEventDispatcher(final AppEnvironment config) {
        instanceListeners = new ArrayList<>();
        final StatsReporter listener = new StatsReporter(config);
        if (!instanceListeners.contains(listener)) {
            instanceListeners.add(listener);
        }
        // Listeners waiting in the static list go to this instance only. Clearing the list means
        // any instance built later gets just its own StatsReporter.
        instanceListeners.addAll(StatsEventDispatcher.listeners);
        StatsEventDispatcher.listeners.clear();
    }

    public final void dispatch(final AnalyticsEvent event) {
        for (final BaseStatsEvent instance : instanceListeners) {
            instance.addDeviceInfo(event);
        }
    }

    public final void dispatchEvent(final Event event) {
        final JSONObject json = event.getJson();
        if (json == null) {
            return;
        }
        // An event is dropped when its JSON has no src or src is 0, and also when it has no event
        // name.
        if (json.optInt("src", 0) == 0) {
            return;
        }
        if (TextUtils.isEmpty(json.optString("event", ""))) {
            return;
        }
        for (final BaseStatsEvent instance : instanceListeners) {
            instance.fillRequestBasic(event);
        }
    }

    public final void record(final AnalyticsEvent event) {
        for (final BaseStatsEvent instance : instanceListeners) {
            instance.addTimestamp(event);
        }
    }
}
