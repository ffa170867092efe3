package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.amazon.utils.DebugLog;
import com.amazon.utils.PrefsStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs tasks from AlarmManager broadcasts that TaskAlarmReceiver receives. The A-B refresh is
 * scheduled with schedule(taskKey, timeKey, action): it requests every A-B config again
 * REFRESH_INTERVAL after the last triggered update, whose time AbTestLoader keeps under timeKey
 * in the "ab_value" preferences; with no update yet it runs right away.
 */
public final class TaskScheduler {
    /** 8 * 60 * 60 * 1000 ms: how long A-B data stays fresh. */
    static final long REFRESH_INTERVAL = 28800000L;

    final Map<String, TaskHolder> taskMap = new HashMap<>();
    private final Context context;
    private final Context receiverContext;
    private final TaskAlarmReceiver receiver = new TaskAlarmReceiver(this);
    private final Set<String> registeredActions = new HashSet<>();

    /**
     * context sets the alarms and reads the preferences; the receiver is registered on
     * receiverContext.
     */
    public TaskScheduler(Context context, Context receiverContext) {
        this.context = context.getApplicationContext();
        this.receiverContext = receiverContext.getApplicationContext();
    }

    public final void schedule(String taskKey, String timeKey, String action) {
        SchedulerTask task = new AbRefreshTask(taskKey, action, REFRESH_INTERVAL);
        long lastUpdate = new PrefsStore(context, "ab_value").getLong(timeKey);
        long now = System.currentTimeMillis();
        // A last update in the future (clock set back) counts as due, as does none at all.
        task.triggerTime = lastUpdate <= 0 || lastUpdate > now ? now : Math.max(now, lastUpdate + task.interval);
        schedule(task);
    }

    public final void schedule(SchedulerTask task) {
        registerReceiver(task.action);
        Intent intent = new Intent(task.action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_scheduler_task", task.taskKey);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, task.taskKey.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        synchronized (taskMap) {
            taskMap.put(task.taskKey, new TaskHolder(task, alarmIntent));
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.set(AlarmManager.RTC, task.triggerTime, alarmIntent);
        if (DebugLog.isEnabled()) {
            DebugLog.logInfo("ABTest", "schedule()---taskKey：", task.taskKey, " at: ", String.valueOf(task.triggerTime));
        }
    }

    public final void unschedule(SchedulerTask task) {
        task.cancelled = true;
        TaskHolder holder;
        synchronized (taskMap) {
            holder = taskMap.remove(task.taskKey);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (holder != null && alarmManager != null) {
            alarmManager.cancel(holder.alarmIntent);
        }
    }

    private void registerReceiver(String action) {
        synchronized (registeredActions) {
            if (!registeredActions.add(action)) {
                return;
            }
        }
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            receiverContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            receiverContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * Requests every A-B config again; such a request is a triggered one, so it stores the
     * update time the next schedule starts from.
     */
    private static final class AbRefreshTask extends SchedulerTask {
        AbRefreshTask(String taskKey, String action, long interval) {
            super(taskKey, action, interval);
        }

        @Override
        public void execute() {
            AbTestManager.requestAllConfigs();
        }
    }
}
