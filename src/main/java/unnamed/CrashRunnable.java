package unnamed;

/**
 * Running it raises an unchecked exception on whatever thread executes it.
 */
public final class CrashRunnable implements Runnable {

    // Always throws a NullPointerException.
    @Override
    public void run() {
        ((Runnable)null).run();
    }
}
