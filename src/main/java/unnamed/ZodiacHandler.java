/*
 * Dispatches upload and analytics work on a Looper's thread, chosen by Message.what, to an
 * UploadManager held only weakly. Once the manager has been collected, each incoming message is
 * logged and then dropped. The send helpers post codes 10, 1, 2 and 3, which handleMessage routes
 * to processQueue or to sendWithMode with the common, now or lazy mode. Other codes edit the
 * manager's TaskQueue or log event objects, and each branch returns on its own, so one action runs
 * per message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public final class ZodiacHandler extends Handler {
    /**
     * A weak reference lets the manager be collected while messages are still queued;
     * handleMessage checks for that before acting.
     */
    private WeakReference<UploadManager> listenerRef;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message is logged with its code before the manager check, even when it is then
        // dropped.
        com.amazon.utils.DebugLog.logDebugWithCaller(AnalyticsManager.tag, "收到消息" + msg.what);
        UploadManager listener = this.listenerRef.get();
        if (listener == null) {
            return;
        }
        if (msg.what == 10) {
            listener.processQueue();
            return;
        } else if (msg.what == 9) {
            // Code 9 passes arg1 as an int to the manager's own handleMessage.
            listener.handleMessage(msg.arg1);
            return;
        } else if (msg.what == 1) {
            listener.sendWithMode(LoadMode.common, (JSONObject) msg.obj);
            return;
        } else if (msg.what == 2) {
            listener.sendWithMode(LoadMode.now, (JSONObject) msg.obj);
            return;
        } else if (msg.what == 3) {
            listener.sendWithMode(LoadMode.lazy, (JSONObject) msg.obj);
            return;
        } else if (msg.what == 4) {
            // Code 4 carries the id in the message Bundle under the key id, not in obj; getLong
            // yields 0 when the key is missing.
            long id = msg.getData().getLong("id");
            TaskQueue store = listener.getStore();
            store.removeById(id);
            return;
        } else if (msg.what == 6) {
            // Codes 6, 7, 5 and 8 expect obj to be a List, an Event, a long array and a List; any
            // other type makes the cast throw on the handler thread.
            List store2 = (List) msg.obj;
            TaskQueue store3 = listener.getStore();
            store3.removeAll(store2);
            return;
        } else if (msg.what == 7) {
            listener.getStore().remove((Event) msg.obj);
            return;
        } else if (msg.what == 5) {
            listener.getStore().removeByIds((long[]) msg.obj);
            return;
        } else if (msg.what == 8) {
            listener.getStore().incrementCounts((List) msg.obj);
            return;
        } else if ((msg.what != 11 && msg.what != 12 && msg.what != 13 && msg.what != 14) || msg == null || msg.obj == null) {
            // Reached for codes outside 1 to 14 and for codes 11 to 14 with a null obj; the
            // message is ignored.
            return;
        } else {
            // Within 11 to 14, the type of obj picks the receiver: EventBuilder, SessionEvent or
            // TimedAnalyticsEvent. Other types are ignored.
            if (msg.what == 11) {
                // Code 11 sends builder and session events and starts timed events through
                // instance methods, unlike the static log helpers used for codes 12 to 14.
                if (msg.obj instanceof EventBuilder) {
                    EventBuilder eventBuilder = ((EventBuilder) msg.obj);
                    eventBuilder.send();
                    return;
                } else if (msg.obj instanceof SessionEvent) {
                    SessionEvent sessionEvent = ((SessionEvent) msg.obj);
                    sessionEvent.send();
                    return;
                } else if (msg.obj instanceof TimedAnalyticsEvent) {
                    TimedAnalyticsEvent timedAnalyticsEvent = ((TimedAnalyticsEvent) msg.obj);
                    timedAnalyticsEvent.start();
                    return;
                } else {
                    return;
                }
            } else if (msg.what == 13) {
                if (msg.obj instanceof EventBuilder) {
                    EventBuilder eventBuilder2 = (EventBuilder) msg.obj;
                    EventBuilder.logNow(eventBuilder2);
                    return;
                } else if (msg.obj instanceof SessionEvent) {
                    SessionEvent sessionRecord1 = ((SessionEvent) msg.obj);
                    SessionEvent.logNow(sessionRecord1);
                    return;
                } else if (msg.obj instanceof TimedAnalyticsEvent) {
                    TimedAnalyticsEvent sessionRecord2 = ((TimedAnalyticsEvent) msg.obj);
                    TimedAnalyticsEvent.logNow(sessionRecord2);
                    return;
                } else {
                    return;
                }
            } else if (msg.what == 12) {
                if (msg.obj instanceof EventBuilder) {
                    EventBuilder eventBuilder4 = (EventBuilder) msg.obj;
                    EventBuilder.logCommon(eventBuilder4);
                    return;
                } else if (msg.obj instanceof SessionEvent) {
                    SessionEvent sessionRecord3 = ((SessionEvent) msg.obj);
                    SessionEvent.logCommon(sessionRecord3);
                    return;
                } else if (msg.obj instanceof TimedAnalyticsEvent) {
                    TimedAnalyticsEvent sessionRecord4 = ((TimedAnalyticsEvent) msg.obj);
                    TimedAnalyticsEvent.logCommon(sessionRecord4);
                    return;
                } else {
                    return;
                }
            } else if (msg.what == 14) {
                if (msg.obj instanceof EventBuilder) {
                    EventBuilder eventBuilder6 = (EventBuilder) msg.obj;
                    EventBuilder.logLazy(eventBuilder6);
                    return;
                } else if (msg.obj instanceof SessionEvent) {
                    SessionEvent sessionRecord5 = ((SessionEvent) msg.obj);
                    SessionEvent.logLazy(sessionRecord5);
                    return;
                } else if (msg.obj instanceof TimedAnalyticsEvent) {
                    TimedAnalyticsEvent sessionRecord6 = ((TimedAnalyticsEvent) msg.obj);
                    TimedAnalyticsEvent.logLazy(sessionRecord6);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Messages are handled on the given looper's thread, whichever thread calls the send methods.
     */
    ZodiacHandler(UploadManager listener, Looper looper) {
        super(looper);
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Posts code 10 with no payload, which makes the manager run processQueue.
     */
    final void sendReset() {
        Message msg = Message.obtain();
        msg.what = 10;
        this.sendMessage(msg);
    }

    /**
     * Each send method takes a pooled Message from Message.obtain and puts the JSON in obj for the
     * matching mode branch.
     */
    final void sendCommon(JSONObject json) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = json;
        this.sendMessage(msg);
    }

    final void sendNow(JSONObject json) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = json;
        this.sendMessage(msg);
    }

    final void sendLazy(JSONObject json) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = json;
        this.sendMessage(msg);
    }
}
