package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background queue of the cached requests (CachedRequest.execute): tasks run one after the
 * other on one worker thread, in the order they were posted.
 */
public final class MessageQueueHolder {
    private static final MessageQueueHolder INSTANCE = new MessageQueueHolder();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private MessageQueueHolder() {
    }

    public static MessageQueueHolder getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        worker.execute(task);
    }
}
