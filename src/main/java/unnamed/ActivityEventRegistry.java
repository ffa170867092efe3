/*
 * Keeps three registries of windows, session handlers and activity listeners, each kept in
 * insertion order with no equal entry added twice, and passes lifecycle calls on to them.
 * findHandler picks the handler for a given activity name. dispatchResume and dispatchStop forward
 * resume and pause to every registered handler while holding a lock on the class object, so that
 * lock is shared by all instances.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Vector;

public class ActivityEventRegistry {
    private List<TimedAnalyticsEvent> windows = new Vector();
    private List<SessionEvent> handlers = new Vector();
    private List<EventBuilder> activityListeners = new Vector();

    /**
     * The contains check uses equals, so an equal handler is not added a second time; a null
     * handler can be added once, and the dispatch loops skip it.
     */
    public final void addHandler(SessionEvent handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /**
     * Null or an empty list returns without touching the list; removing a handler that was never
     * added changes nothing.
     */
    public final void removeHandler(SessionEvent handler) {
        if (handler != null && !handlers.isEmpty()) {
            handlers.remove(handler);
        }
    }

    public final void addWindow(TimedAnalyticsEvent window) {
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public final void removeWindow(TimedAnalyticsEvent window) {
        if (window != null && !windows.isEmpty()) {
            windows.remove(window);
        }
    }

    public final void addActivityListener(EventBuilder listener) {
        if (!activityListeners.contains(listener)) {
            activityListeners.add(listener);
        }
    }

    public final void removeActivityListener(EventBuilder listener) {
        if (listener != null && !activityListeners.isEmpty()) {
            activityListeners.remove(listener);
        }
    }

    /**
     * Scans handlers in the order they were added and returns the first whose isEvent accepts
     * nextActivity. Returns null when none matches or no handler is registered.
     */
    public final SessionEvent findHandler(String nextActivity) {
        if (!handlers.isEmpty()) {
            for (SessionEvent handler : handlers) {
                if (handler.isEvent(nextActivity)) {
                    return handler;
                }
            }
        }
        return null;
    }

    public final void dispatchResume() {
        // Iterates while holding the class-wide lock, so it cannot run at the same time as
        // dispatchStop or the activity callbacks.
        synchronized (ActivityEventRegistry.class) {
            if (!handlers.isEmpty()) {
                for (SessionEvent handler : handlers) {
                    if (handler != null) {
                        handler.resume();
                    }
                }
            }
        }
    }

    /**
     * Mirrors dispatchResume but calls pause on each handler.
     */
    public final void dispatchStop() {
        synchronized (ActivityEventRegistry.class) {
            if (!handlers.isEmpty()) {
                for (SessionEvent handler : handlers) {
                    if (handler != null) {
                        handler.pause();
                    }
                }
            }
        }
    }

    public final void onActivityResumed(Activity activity) {
        synchronized (ActivityEventRegistry.class) {
            if (!activityListeners.isEmpty()) {
                for (EventBuilder listener : activityListeners) {
                    if (listener != null) {
                        activity.hashCode();
                    }
                }
            }
        }
    }

    public final void onActivityPaused(Activity activity) {
        synchronized (ActivityEventRegistry.class) {
            if (!activityListeners.isEmpty()) {
                for (EventBuilder listener : activityListeners) {
                    if (listener != null) {
                        activity.hashCode();
                    }
                }
            }
        }
    }
}
