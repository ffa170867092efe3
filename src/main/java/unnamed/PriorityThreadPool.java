/*
 * Runs tasks on a fixed number of threads, queuing pending work in a PriorityBlockingQueue,
 * wrapping submitted runnables in PriorityFutureTask with a rising sequence number, and passing
 * failures that futures would otherwise hold silently to an ErrorHandlingStrategy.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadPool extends ThreadPoolExecutor {
    private final ErrorHandlingStrategy errorHandler;
    private final AtomicInteger taskCounter = new AtomicInteger();

    private PriorityThreadPool(int corePoolSize, int maximumPoolSize, TimeUnit unit, ThreadFactory threadFactory, ErrorHandlingStrategy errorHandler) {
        // Keep-alive is 0 and the public path sets core equal to maximum, so the pool neither
        // grows nor shrinks.
        super(corePoolSize, maximumPoolSize, 0L, unit, new PriorityBlockingQueue<Runnable>(), threadFactory);
        this.errorHandler = errorHandler;
    }

    @Override
    protected final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // getAndIncrement gives each wrapped task a distinct value: 0, 1, 2 in submission order.
        return new PriorityFutureTask<T>(runnable, value, taskCounter.getAndIncrement());
    }

    @Override
    protected final void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (throwable == null && runnable instanceof Future) {
            Future future = (Future) runnable;
            if (future.isDone() && !future.isCancelled()) {
                try {
                    // get() on a finished, uncancelled future rethrows the task's exception as
                    // ExecutionException, which the future would otherwise keep to itself; the
                    // result value is discarded.
                    future.get();
                } catch (InterruptedException e) {
                    errorHandler.handle(e);
                } catch (ExecutionException e) {
                    errorHandler.handle(e);
                }
            }
        }
    }

    public PriorityThreadPool(int threads) {
        this(threads, ErrorHandlingStrategy.LOG);
    }

    private PriorityThreadPool(int threads, ErrorHandlingStrategy errorHandler) {
        this(threads, threads, TimeUnit.MILLISECONDS, new ThreadPoolOwner(), errorHandler);
    }
}
