/*
 * Runs a request future through its builder's runTask, unless the future was already cancelled by
 * the time this Runnable executes.
 */
package unnamed;

final class CancellableTask implements Runnable {

    private GenericRequestBuilder owner;
    private RequestFuture task;

    CancellableTask(GenericRequestBuilder owner, RequestFuture task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        if (!task.isCancelled()) {
            owner.runTask(task);
        }
    }
}
