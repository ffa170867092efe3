/*
 * When run on a thread with a Looper, stores that thread's queue in the holder.
 */
package unnamed;

import android.os.Looper;

final class LooperQueueSetter implements Runnable {
    private MessageQueueHolder target;

    LooperQueueSetter(MessageQueueHolder target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.messageQueue = Looper.myQueue();
    }
}
