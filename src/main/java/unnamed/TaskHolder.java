package unnamed;

import android.app.PendingIntent;

/**
 * A scheduled task with the alarm intent that fires it.
 */
final class TaskHolder {
    final SchedulerTask task;
    final PendingIntent alarmIntent;

    TaskHolder(SchedulerTask task, PendingIntent alarmIntent) {
        this.task = task;
        this.alarmIntent = alarmIntent;
    }
}
