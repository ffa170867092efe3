package unnamed;


import org.json.JSONObject;

/**
 * An analytics event built with put(..) and sent with send(): the event id and source come from
 * AnalyticsManager.logEvent, the values from the caller. send() lets the priority strategy pick the
 * queue (now, common or lazy) from the source; logNow, logCommon and logLazy pick it themselves.
 * Like TimedAnalyticsEvent, an event is uploaded once: afterwards it is silent.
 */
public final class EventBuilder extends AnalyticsEvent {

    public EventBuilder(int source, String eventName) {
        super(source, eventName);
    }

    public static void logNow(EventBuilder event) {
        event.dispatch(LoadMode.now);
    }

    public static void logCommon(EventBuilder event) {
        event.dispatch(LoadMode.common);
    }

    public static void logLazy(EventBuilder event) {
        event.dispatch(LoadMode.lazy);
    }

    public EventBuilder put(String key, Object value) {
        putValue(key, value);
        return this;
    }

    public EventBuilder put(JSONObject json) {
        super.putAll(json);
        return this;
    }

    @Override
    public EventBuilder send() {
        dispatch(null);
        return this;
    }

    /**
     * A null mode lets UploadManager.dispatch choose the queue (see upload). The event is then dropped from the
     * recorder's pending list and set silent.
     */
    private void dispatch(LoadMode mode) {
        if (isNotSilent()) {
            super.dispatch();
            upload(mode);
        }
        super.send();
        setSilent(true);
    }
}
