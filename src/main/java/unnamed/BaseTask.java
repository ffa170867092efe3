/*
 * Runs the shared completion handling for tasks that report back through EventCallback. Both
 * callbacks post any returned events to the listener's ZodiacHandler under a distinct message
 * code, notify the listener, clear the running and cancelled flags, and report the outcome through
 * onNetworkTaskDone. Subclasses supply the data, wait time and count. Configuration is read from
 * the AnalyticsManager singleton once, at construction, while storage and the task queue are
 * fetched lazily on first use and then cached.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import java.util.List;

import org.json.JSONObject;

abstract class BaseTask implements EventCallback {
    Context context;
    AppEnvironment config;
    private TaskQueue session;
    private SessionHandler handler;
    private StatsSource cache;
    /**
     * Cleared by cancel() and by both callbacks, which also clear cancelled.
     */
    boolean running = false;
    boolean cancelled = false;
    private UploadManager listener;

    BaseTask(Context context, UploadManager listener) {
        this.context = context;
        this.listener = listener;
        this.config = AnalyticsManager.getInstance().getConfigStore();
        this.handler = new SessionHandler(this);
    }

    @Override
    public final void onEventsReadyFor(List<Event> list, String msg) {
        com.amazon.utils.DebugLog.logDebugWithCaller(AnalyticsManager.tag, "onFailure():" + msg);
        ZodiacHandler handler = listener.getHandler();
        if (list != null && list.size() != 0) {
            Message message = Message.obtain();
            message.what = 8;
            message.obj = list;
            handler.sendMessage(message);
        }
        listener.onUrgentTimeAdded();
        running = false;
        cancelled = false;
        listener.onNetworkTaskDone(false);
    }

    @Override
    public void onEventsReady(List<Event> list) {
        com.amazon.utils.DebugLog.logDebugWithCaller(AnalyticsManager.tag, "onSucess()");
        ZodiacHandler handler = listener.getHandler();
        if (list != null && list.size() != 0) {
            Message Messaege = Message.obtain();
            Messaege.what = 6;
            Messaege.obj = list;
            handler.sendMessage(Messaege);
        }
        listener.onNetworkChanged();
        running = false;
        cancelled = false;
        listener.onNetworkTaskDone(true);
    }

    /**
     * Lazily cached, so if config.getStorage() returns null the lookup is repeated on the next
     * call.
     */
    final StatsSource getStats() {
        if (cache == null) cache = config.getStorage();
        return cache;
    }

    abstract void saveData(JSONObject object);

    /**
     * Only clears running and logs; calling it while not running does nothing, and cancelled is
     * left untouched.
     */
    public final void cancel() {
        if (running) {
            running = false;
            com.amazon.utils.DebugLog.logDebugWithCaller(AnalyticsManager.tag, "任务取消");
        }
    }

    abstract long getWaitTime();

    /**
     * Fetched once from the listener, with the same retry-on-null behaviour as getStats().
     */
    public final TaskQueue getStore() {
        if (this.session == null) {
            this.session = this.listener.getStore();
        }
        return this.session;
    }

    /**
     * Delegates to the SessionHandler that the constructor built around this task.
     */
    final void dispatchResults(List<Event> list) {
        handler.dispatch(list);
    }

    abstract int getDataCount();
}
