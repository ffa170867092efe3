/*
 * Flushes a FlushTarget's pending events, holding the target's lock so that preparing, checking
 * and flushing happen as one step. It does nothing once pendingEvents is null.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BackgroundFlushTask implements Callable {

    private FlushTarget owner;

    BackgroundFlushTask(FlushTarget owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        return flushIfNeeded();
    }

    private Void flushIfNeeded() throws Exception {
        synchronized (owner) {
            if (owner.pendingEvents == null) {
                return null;
            }
            owner.prepare();
            if (owner.shouldFlush()) {
                owner.flush();
                FlushTarget.notifyFlushed(owner);
            }
            return null;
        }
    }
}
