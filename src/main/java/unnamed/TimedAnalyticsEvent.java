/*
 * Analytics event that records its own duration and chooses an upload route when sent. The static
 * logNow, logCommon and logLazy, and the instance method start, each stamp startTime and then run
 * dispatch. dispatch sends the event through sendNow, sendCommon or sendLazy, or through the
 * upload manager's default dispatch when the mode is null. The put methods return this, so calls
 * can be chained.
 */
package unnamed;

import java.util.Date;

import org.json.JSONObject;

public final class TimedAnalyticsEvent extends AnalyticsEvent {
    private long startTime;
    private ElapsedTimer timer;

    public static void logNow(TimedAnalyticsEvent event) {
        event.startTime = System.currentTimeMillis();
        event.dispatch(LoadMode.now);
    }

    public static void logCommon(TimedAnalyticsEvent event) {
        event.startTime = System.currentTimeMillis();
        event.dispatch(LoadMode.common);
    }

    /**
     * A non-silent event gets event_duration from its timer, goes through the base dispatch and is
     * uploaded. Either way it is then recorded and marked silent, so a second dispatch only
     * records it again without uploading.
     */
    private void dispatch(LoadMode dispatchType) {
        if (this.isNotSilent()) {
            this.putNumberChained("event_duration", this.getTimer().getElapsed());
            super.dispatch();
            if (dispatchType == null) {
                UploadManager.getInstance().dispatch(this);
            } else if (dispatchType == LoadMode.common) {
                UploadManager.getInstance().sendCommon(this);
            } else if (dispatchType == LoadMode.now) {
                UploadManager.getInstance().sendNow(this);
            } else if (dispatchType == LoadMode.lazy) {
                UploadManager.getInstance().sendLazy(this);
            }

            AnalyticsManager.getInstance().sendRecord(this);
            super.setSilent(true);
        } else {
            AnalyticsManager.getInstance().sendRecord(this);
            super.setSilent(true);
        }
    }

    /**
     * The timer is created on first use, during the first non-silent dispatch.
     */
    private ElapsedTimer getTimer() {
        if (this.timer == null) {
            this.timer = new ElapsedTimer(null);
        }

        return this.timer;
    }

    /**
     * The class is final and this constructor is protected, so only code in this package can
     * create instances.
     */
    protected TimedAnalyticsEvent() {
        super(0, null);
    }

    @Override
    public final AnalyticsEvent putNumber(String key, Number value) {
        return this.putNumberChained(key, value);
    }

    /**
     * Returns this class's type so dispatch can chain it; putNumber widens the result to
     * AnalyticsEvent.
     */
    private TimedAnalyticsEvent putNumberChained(String key, Number value) {
        super.putNumber(key, value);
        return this;
    }

    @Override
    public final AnalyticsEvent putString(String key, String value) {
        super.putString(key, value);
        return this;
    }

    @Override
    public final AnalyticsEvent putDate(String key, Date value) {
        super.putDate(key, value);
        return this;
    }

    @Override
    public final AnalyticsEvent setSilent(boolean silent) {
        super.setSilent(silent);
        return this;
    }

    @Override
    public final JSONObject toJson() {
        return super.toJson();
    }

    @Override
    public final AnalyticsEvent putAll(JSONObject json) {
        super.putAll(json);
        return this;
    }

    @Override
    public final AnalyticsEvent send() {
        super.send();
        return this;
    }

    public static void logLazy(TimedAnalyticsEvent ev) {
        ev.startTime = System.currentTimeMillis();
        ev.dispatch(LoadMode.lazy);
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
        this.dispatch(null);
    }
}
