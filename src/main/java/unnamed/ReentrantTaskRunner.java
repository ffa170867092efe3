package unnamed;

import android.os.Handler;
import android.os.Looper;

final class ReentrantTaskRunner {

    private final Handler handler;
    private boolean thread;

    ReentrantTaskRunner() {
        thread = false;
        handler = new Handler(Looper.getMainLooper(), new MessageCallback((byte) 0));
    }

    public final void execute(Resource<?> task) {
        ThreadAssert.assertMainThread();
        if (thread) {
            // Already inside a call: hand the resource to the main looper instead of recursing.
            handler.obtainMessage(1, task).sendToTarget();
        } else {
            thread = true;
            task.load();
            thread = false;
        }
    }
}
