/*
 * Blocking future for a single resource load. The loader reports a result through onResourceReady
 * or a failure through onLoadFailed. Meanwhile get blocks on this object's monitor until an
 * outcome arrives, cancel is called, or the timeout ends. Every state change holds the same lock
 * and ends with notifyAll to wake the waiting get.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RequestFuture<T, R> implements ResourceCallbackFuture<R>, Runnable {

    private static final NoWaiter NO_WAITER = new NoWaiter();

    private final NoWaiter waiter;
    private final int width, height;
    private final boolean useMainThread;
    private final Handler handler;

    private ResourceRequest request;
    private R result;
    private Exception exception;
    private boolean hasException, isResultSet, isCancelled;

    public RequestFuture(Handler handler, int width, int height) {
        this(handler, width, height, NO_WAITER);
    }

    private RequestFuture(Handler handler, int width, int height, NoWaiter waiter) {
        this.handler = handler;
        this.width = width;
        this.height = height;

        this.useMainThread = true;
        this.waiter = waiter;
    }

    @Override
    public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (isCancelled) {
            return true;
        }

        final boolean result = !isDone();
        if (result) {
            isCancelled = true;
            if (mayInterruptIfRunning) {
                // Recycling happens later on the handler's thread through run. That call to cancel
                // then returns at once, because isCancelled is already set.
                handler.post(this);
            }
            notifyAll();
        }
        return result;
    }

    @Override
    public final synchronized boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public final synchronized boolean isDone() {
        return isCancelled || isResultSet;
    }

    @Override
    public final R get() throws InterruptedException, ExecutionException {
        final R result;
        try {
            result = waitForResult(null);
        } catch (TimeoutException e) {
            // This should never happen since we wait indefinitely.
            throw new AssertionError(e);
        }

        return result;
    }

    @Override
    public final R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // A zero or negative timeout skips the wait, so the call throws TimeoutException at once
        // unless an outcome is already recorded.
        return waitForResult(unit.toMillis(timeout));
    }

    @Override
    public final void notifySize(SizeCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Override
    public final void setRequest(ResourceRequest request) {
        this.request = request;
    }

    @Override
    public final ResourceRequest getRequest() {
        return request;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // ignored
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        synchronized (this) {
            // The failure is kept for waitForResult, which wraps it in an ExecutionException.
            hasException = true;
            exception = e;
            notifyAll();
        }
    }

    @Override
    public final void onLoadCleared() {
        // ignored
    }

    @Override
    public final void onLoadPlaceholder(Drawable placeholder) {
    }

    @Override
    public final void onDestroy() {
        // ignored
    }

    @Override
    public final void onStart() {
        // ignored
    }

    @Override
    public final synchronized void onResourceReady(R resource, ResultMatcher<? super R> result) {
        // Setting isResultSet makes isDone true, so later cancel calls return false.
        isResultSet = true;
        this.result = resource;

        notifyAll();
    }

    /**
     * A null timeout waits with no limit. Before the wait, cancellation takes precedence over a
     * failure, and a failure over a result. After waking, an interrupt is checked first, and
     * Thread.interrupted also clears the thread's flag.
     */
    private synchronized R waitForResult(Long timeoutMillis) throws ExecutionException, InterruptedException, TimeoutException {
        ThreadAssert.assertBackgroundThread();

        if (isCancelled) throw new CancellationException();
        else if (hasException) throw new ExecutionException(exception);
        else if (isResultSet) return result;

        if (timeoutMillis == null) wait(0);
        else if (timeoutMillis > 0) wait(timeoutMillis);

        if (Thread.interrupted()) throw new InterruptedException();
        else if (hasException) throw new ExecutionException(exception);
        else if (isCancelled) throw new CancellationException();
        else if (!isResultSet) throw new TimeoutException();

        return result;
    }

    @Override
    public final void run() {
        // Does nothing until setRequest has stored a request. The call to cancel(false) only marks
        // a pending future cancelled and never posts this task again.
        if (request != null) {
            request.recycle();
            cancel(false /*mayInterruptIfRunning*/);
        }
    }

}
