package unnamed;

public abstract class PriorityRunnable implements Runnable {

    @Override
    public final void run() {
        // 10 is the Android background thread priority
        android.os.Process.setThreadPriority(10);
        onRun();
    }

    protected abstract void onRun();
}
