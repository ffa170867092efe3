/*
 * Wraps a Prioritized runnable as a FutureTask that sorts by priority value, with insertion order
 * breaking ties.
 */
package unnamed;

import java.util.concurrent.FutureTask;

final class PriorityFutureTask<T> extends FutureTask<T> implements Comparable {

    private final int priority;
    private final int insertionOrder;

    @Override
    public final int compareTo(Object o) {
        PriorityFutureTask other = (PriorityFutureTask) o;
        int difference = priority - other.priority;
        return difference == 0 ? insertionOrder - other.insertionOrder : difference;
    }

    public PriorityFutureTask(Runnable runnable, T result, int order) {
        super(runnable, result);

        // Any other runnable is rejected, because compareTo needs a priority to sort by.
        if (runnable instanceof Prioritized) {
            Prioritized priority = (Prioritized) runnable;
            this.priority = priority.getPriority();

            insertionOrder = order;
        } else {
            throw new IllegalArgumentException("FifoPriorityThreadPoolExecutor must be given Runnables that " +
                    "implement Prioritized");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PriorityFutureTask) {
            PriorityFutureTask other = (PriorityFutureTask) o;
            return insertionOrder == other.insertionOrder && priority == other.priority;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return priority * 31 + insertionOrder;
    }
}
