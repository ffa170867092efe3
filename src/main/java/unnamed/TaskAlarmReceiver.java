/*
 * Alarm broadcast receiver for the scheduler. It reads a task key from the intent, looks the task
 * up in the scheduler's shared task map, and ignores unknown or cancelled tasks. Mode-one tasks
 * run, then either repeat after their interval or are unscheduled. Mode-two tasks run only in the
 * first ten minutes after midnight and are always re-armed for the next midnight.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amazon.utils.DebugLog;

import java.util.Calendar;

final class TaskAlarmReceiver extends BroadcastReceiver {
    private TaskScheduler scheduler;

    TaskAlarmReceiver(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String taskKey = intent.getStringExtra("key_scheduler_task");
        if (TextUtils.isEmpty(taskKey) || TextUtils.isEmpty(action)) {
            return;
        }

        // With no task map yet, no task can be found, so the broadcast is dropped.
        if (scheduler.taskMap == null) {
            return;
        }

        TaskHolder Periodic_tick_wrapper;
        // The map is read under its own lock, the same object other code can lock to change it.
        synchronized (scheduler.taskMap) {
            Periodic_tick_wrapper = scheduler.taskMap.get(taskKey);
        }
        if (Periodic_tick_wrapper == null) {
            return;
        }
        SchedulerTask ticker = Periodic_tick_wrapper.task;
        if (ticker == null || ticker.cancelled) {
            return;
        }

        if (DebugLog.isEnabled()) {
            DebugLog.logInfo("ABTest", "onReceive()---taskKey\uff1a", taskKey, " action: ", action);
        }

        int mode = ticker.mode;
        if (mode == SchedulerMode.MODE_ONE) {
            ticker.execute();
            // A positive interval makes the task repeat, e.g. interval 60000 gives a next trigger
            // one minute from now. Zero or less makes it one-shot, so it is removed after this
            // run.
            if (ticker.interval > 0) {
                // Reschedule after the interval.
                ticker.triggerTime = System.currentTimeMillis() + ticker.interval;
                scheduler.schedule(ticker);
            } else {
                scheduler.unschedule(ticker);
            }
        } else if (mode == SchedulerMode.MODE_TWO) {
            // Next trigger is set to the coming midnight.
            Calendar instance = Calendar.getInstance();
            int calendarHour = instance.get(Calendar.HOUR_OF_DAY);
            int calendarMin = instance.get(Calendar.MINUTE);
            // Example: an alarm at 00:05 runs the task and sets tomorrow 00:00:00. An alarm at
            // 15:30 does not run it and only re-arms for tomorrow 00:00:00.
            if (calendarHour == 0 && calendarMin < 10) {
                ticker.execute();
                instance.add(Calendar.DAY_OF_MONTH, 1);
                instance.set(Calendar.HOUR_OF_DAY, 0);
            } else if (calendarHour < 0) {
                int delta = 0 - calendarHour;
                instance.add(Calendar.HOUR_OF_DAY, delta);
            } else {
                instance.add(Calendar.DAY_OF_MONTH, 1);
                instance.set(Calendar.HOUR_OF_DAY, 0);
            }
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            ticker.triggerTime = instance.getTimeInMillis();

            scheduler.schedule(ticker);
        }
    }
}
