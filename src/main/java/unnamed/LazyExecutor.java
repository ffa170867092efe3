/*
 * Defers building a TaskMonitor until the first task arrives, then hands that task and all later
 * ones to it. Subclasses supply the monitor through createDelegate.
 */
package unnamed;

public abstract class LazyExecutor {
    private volatile TaskMonitor delegate;
    private byte[] lock = new byte[0];

    protected abstract TaskMonitor createDelegate();

    public final void execute(Runnable task) {
        // Double-checked locking: the volatile read skips the lock once a delegate exists. The
        // second check under the zero-length array's monitor means concurrent first calls build
        // only one delegate, as long as createDelegate returns non-null.
        if (this.delegate == null) {
            synchronized (this.lock) {
                if (this.delegate == null) {
                    this.delegate = this.createDelegate();
                }
            }
        }
        this.delegate.execute(task);
    }
}
