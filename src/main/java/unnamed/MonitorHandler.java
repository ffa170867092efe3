/*
 * Handler on its own background thread that runs a Task ten seconds after it is scheduled.
 * Scheduling again with the same what code removes the pending message first, so only the latest
 * task per code runs.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

final class MonitorHandler extends Handler {

    private MonitorHandler(Looper looper) {
        super(looper);
    }

    final void scheduleTask(int messageWhat, Task task) {
        removeMessages(messageWhat);
        Message message = obtainMessage(messageWhat);
        message.obj = task;
        sendMessageDelayed(message, 10000L);
    }

    static MonitorHandler create() {
        HandlerThread thread = new HandlerThread("com.yudata.monitor", 1);
        thread.start();
        return new MonitorHandler(thread.getLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages whose obj is not a Task are ignored.
        if (msg != null && msg.obj instanceof Task) {
            Task task = (Task) msg.obj;
            task.run();
        }
    }

}
