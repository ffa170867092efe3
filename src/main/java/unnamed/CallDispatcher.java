/*
 * Schedules asynchronous calls on a lazily created thread pool under two limits: 64 running calls
 * in total and 5 per host. enqueue starts a call at once if both limits allow; otherwise it parks
 * the call in the ready queue. finished removes a completed call, and promoteCalls then moves
 * waiting calls into the running set in queue order while the limits permit. The deques are read
 * and changed only inside methods or blocks synchronized on the dispatcher.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public final class CallDispatcher {
    /* maxRequests          */
    private int maxRequests = 64;
    /* maxRequestsPerHost   */
    private int maxRequestsPerHost = 5;
    /* executorService      */
    @Nullable
    private ExecutorService executorService;
    /* readyAsyncCalls      */
    private final Deque<QueuedCall> readyAsyncCalls = new ArrayDeque();
    /* runningAsyncCalls    */
    private final Deque<QueuedCall> runningAsyncCalls = new ArrayDeque();
    /* runningSyncCalls     */
    private final Deque<SyncCall> runningSyncCalls = new ArrayDeque();


    /**
     * The pool has no core threads, no upper bound and a SynchronousQueue, so each call gets an
     * idle thread or a new one, and idle threads exit after 60 seconds. Concurrency is therefore
     * capped only by the dispatcher's own limits.
     */
    private synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), ThreadUtil.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    final synchronized void enqueue(QueuedCall call) {
        // Example: with 10 calls running in total, 4 of them to one host, a new call to that host
        // starts; the next one to the same host would wait.
        if (runningAsyncCalls.size() < maxRequests && runningCallsForHost(call) < maxRequestsPerHost) {
            runningAsyncCalls.add(call);
            getExecutorService().execute(call);
        } else {
            readyAsyncCalls.add(call);
        }
    }

    /**
     * Callers must hold the dispatcher's monitor, as enqueue and finished do.
     */
    private void promoteCalls() {
        if (runningAsyncCalls.size() >= maxRequests) {
            return;
        }
        if (readyAsyncCalls.isEmpty()) {
            return;
        }

        // Walks the whole ready queue, so a call held back by its host limit does not block later
        // calls for other hosts; stops as soon as 64 are running.
        for (Iterator i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            QueuedCall call = (QueuedCall) i.next();
            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsyncCalls.add(call);
                getExecutorService().execute(call);
            }
            if (runningAsyncCalls.size() >= maxRequests) {
                return;
            }
        }
    }

    /**
     * Hosts are compared with equals, scanning every running async call on each check.
     */
    private int runningCallsForHost(QueuedCall call) {
        int result = 0;
        for (QueuedCall c : runningAsyncCalls) {
            if (c.host().equals(call.host())) result++;
        }
        return result;
    }

    /**
     * Removes a finished async call and promotes waiting calls.
     */
    final void finished(QueuedCall call) {
        Deque<QueuedCall> calls = runningAsyncCalls;
        synchronized (this) {
            boolean removed = calls.remove(call);
            // Finishing a call twice, or one that was never running, fails with an AssertionError.
            if (!removed) throw new AssertionError("Call wasn't in-flight!");
            promoteCalls();
            runningCallsCount();
        }
    }

    /**
     * Returns a snapshot of the calls currently awaiting execution.
     */
    public final synchronized List<Snapshotable> queuedCalls() {
        // The result is a read-only copy, so later queue changes do not show in it.
        List<Snapshotable> result = new ArrayList<>();
        for (QueuedCall asyncCall : readyAsyncCalls) {
            result.add(asyncCall.call);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns a snapshot of the calls currently being executed.
     */
    public final synchronized List<Snapshotable> runningCalls() {
        List<Snapshotable> result = new ArrayList<>();
        // Sync calls are added as they are, next to the underlying call of each async call.
        result.addAll(runningSyncCalls);
        for (QueuedCall asyncCall : runningAsyncCalls) {
            result.add(asyncCall.call);
        }
        return Collections.unmodifiableList(result);
    }

    private synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    public CallDispatcher() {
    }
}
