/*
 * A thread pool that hands each worker thread and its task to a ThreadInterceptor just before the
 * task runs. Nothing happens after a task runs.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 内部线程池
 */
final class TracingThreadPool extends ThreadPoolExecutor {

    private ThreadInterceptor listener;

    private TaskMonitor monitor;

    TracingThreadPool(TaskMonitor monitor, final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit unit,
                      final BlockingQueue<Runnable> workQueue,
                      RejectedExecutionHandler handler, ThreadInterceptor listener) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    protected final void beforeExecute(Thread t, Runnable r) {
        // Runs on the worker thread. If the listener is null or throws, the task does not run.
        listener.intercept(t, r);
    }

    @Override
    protected final void afterExecute(Runnable r, Throwable t) {
    }
}
