package unnamed;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * A timed analytics event: the page timers (EventAgent.startPageTimer) and the merge, scan and
 * detect timers. start() begins timing, pause()/resume() follow the page's visibility, end() puts
 * the elapsed time in milliseconds under "event_duration" and uploads the event once.
 * AnalyticsManager keeps it among the recorder's handlers so that the app going to the background
 * pauses it and coming back resumes it.
 */
public final class SessionEvent extends AnalyticsEvent {
    private ElapsedTimer timer = new ElapsedTimer(TimeUnit.MILLISECONDS);
    private boolean started;

    public SessionEvent(int source, String eventName) {
        super(source, eventName);
    }

    public static void logNow(SessionEvent event) {
        event.dispatch(LoadMode.now);
    }

    public static void logCommon(SessionEvent event) {
        event.dispatch(LoadMode.common);
    }

    public static void logLazy(SessionEvent event) {
        event.dispatch(LoadMode.lazy);
    }

    public SessionEvent put(String key, Object value) {
        putValue(key, value);
        return this;
    }

    @Override
    public SessionEvent send() {
        super.send();
        return this;
    }

    /**
     * Starts timing from zero. A start after end() begins a new measurement.
     */
    public void start() {
        timer = new ElapsedTimer(TimeUnit.MILLISECONDS);
        timer.resume(System.currentTimeMillis());
        started = true;
        setSilent(false);
    }

    public void pause() {
        if (timer.isRunning()) {
            timer.pause();
        }
    }

    /**
     * Continues a paused measurement; on a timer never started it starts one.
     */
    public void resume() {
        if (!started) {
            start();
        } else if (!timer.isRunning()) {
            timer.resume(System.currentTimeMillis());
        }
    }

    /**
     * Stops timing and uploads the event with its duration. Nothing is sent when the timer was
     * never started.
     */
    public void end() {
        if (!started) {
            return;
        }
        timer.pause();
        started = false;
        dispatch(null);
    }

    public long getElapsedTime() {
        return timer.getElapsed();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return !timer.isRunning();
    }

    private void dispatch(LoadMode mode) {
        if (isNotSilent()) {
            super.putNumber("event_duration", Long.valueOf(timer.getElapsed()));
            super.dispatch();
            upload(mode);
        }
        AnalyticsManager.getInstance().sendSessionRecord(this);
        setSilent(true);
    }
}
