/*
 * Runnable that removes the head of its owner's queue and then asks the owner to drain the rest.
 */
package unnamed;

final class QueueDrainTask implements Runnable {
    private QueueOwner owner;

    @Override
    public final void run() {
        this.owner.queue.poll();
        this.owner.drain();
    }

    QueueDrainTask(QueueOwner queueOwner) {
        this.owner = queueOwner;
    }
}
