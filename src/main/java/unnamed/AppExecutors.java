/*
 * Sends work either to a fixed pool of three background threads or to the main thread's looper.
 * Both are created once, at class load, so callers need no setup.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {

    private static Handler mainThreadHandler;
    private static Executor networkIO;

    static {
        mainThreadHandler = new Handler(Looper.getMainLooper());
        networkIO = Executors.newFixedThreadPool(3);
        Executors.newFixedThreadPool(1);
    }

    public static void runInBackground(Runnable command) {
        networkIO.execute(command);
    }

    public static void runOnMainThread(Runnable command) {
        // post queues the command, so it runs later on the main thread and not inline, even when
        // called from the main thread.
        mainThreadHandler.post(command);
    }
}
