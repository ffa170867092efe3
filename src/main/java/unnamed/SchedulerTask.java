package unnamed;

/**
 * A job TaskScheduler runs from an alarm: in mode SchedulerMode.MODE_ONE at triggerTime and then every
 * interval (once when interval is 0 or less), in mode SchedulerMode.MODE_TWO just after each midnight.
 */
public abstract class SchedulerTask {
    final String taskKey;
    final String action;
    int mode = SchedulerMode.MODE_ONE;
    long interval;
    long triggerTime;
    volatile boolean cancelled;

    protected SchedulerTask(String taskKey, String action, long interval) {
        this.taskKey = taskKey;
        this.action = action;
        this.interval = interval;
    }

    public abstract void execute();
}
