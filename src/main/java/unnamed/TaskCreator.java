/*
 * Holds two executors and a result callback and passes the same three into every LoadTask it
 * creates, so only the cache key and the memory-cacheable flag differ between tasks.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

final class TaskCreator {

    private final ExecutorService mainExecutor;
    private final ExecutorService ioExecutor;
    private final ResultHandler2 callback;

    public TaskCreator(ExecutorService mainExecutor, ExecutorService ioExecutor, ResultHandler2 callback) {
        this.mainExecutor = mainExecutor;
        this.ioExecutor = ioExecutor;
        this.callback = callback;
    }

    public final LoadTask createTask(CacheKey2 key, boolean isMemoryCacheable) {
        return new LoadTask(key, mainExecutor, ioExecutor, isMemoryCacheable, callback);
    }

}
