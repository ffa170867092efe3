package unnamed;

import android.content.Context;

import com.amazon.utils.DebugLog;

import java.util.List;

import org.json.JSONObject;

/**
 * 惰性任务，这类任务是指该任务执行的前提是：
 * 累积一定数量的数据或者间隔一段时间才进行请求
 */
final class LazyUploadTask extends BaseTask {

    LazyUploadTask(Context context, UploadManager uploadManager) {
        super(context, uploadManager);
    }

    /**
     * 处理事件后记录惰性任务的时间
     */
    @Override
    public final void onEventsReady(List<Event> uploadedEvents) {
        // Storing the time restarts the interval that getWaitTime measures. A time-triggered send
        // then waits a full interval again after each batch.
        super.onEventsReady(uploadedEvents);
        // 保存惰性任务的时间
        config.getPreferences().edit().putLong("last_lazy_task_active_time", System.currentTimeMillis()).commit();
    }

    /**
     * Save this data to the transmission queue
     *
     * @param uploadData Data to upload
     */
    @Override
    final void saveData(JSONObject uploadData) {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:保存数据]");
        getStore().add2(LoadMode.lazy, uploadData);
    }

    /**
     * Check whether the lazy task is ready.
     * Trigger rules:
     * The amount of data is greater than the maximum configured cached data, or the time limit is reached.
     *
     * @return 5000 when data is backed up, 0 when the time limit is reached, -1 when nothing should be sent yet.
     */
    @Override
    final long getWaitTime() {
        final int limitedCount = getDataCount();
        // Only check the conditions when there is pending data
        if (limitedCount > 0) {
            final StatsSource metadata = getStats(); // Cache interface for request parameters
            final int maxCount = metadata.getDayCount();
            long timeLimit = metadata.getFirstLaunchTime();
            // Amount of data is greater than the maximum configured cached data
            if (limitedCount > maxCount) {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:数据积压",
                                            String.valueOf(limitedCount), "大于最大缓存配置" + maxCount + "]");
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:准备就绪]");
                return 5 * 1000;
            }

            // Reach time limit
            long currentTime = System.currentTimeMillis();
            // Last recorded active time of lazy tasks.
            long lastAttemptTime = config.getPreferences().getLong("last_lazy_task_active_time", 0);
            // If it is the first time
            if (lastAttemptTime == 0) {
                // The first check only records the start time. The interval is measured from now,
                // so it passes here only if timeLimit is negative.
                config.getPreferences().edit().putLong("last_lazy_task_active_time", (lastAttemptTime = currentTime)).commit();
            }
            // If the time interval exceeds limit
            if (Math.abs(currentTime - lastAttemptTime) > timeLimit) {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:准备就绪]");
                return 0;
            } else {
                DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:数据量和时间都未满足发送条件]");
            }

        } else {
            DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[惰性任务:无数据]");
        }

        return -1;
    }

    /**
     * Get the number of waiting data under this mode
     *
     * @return data count
     */
    @Override
    final int getDataCount() {
        return getStore().size(LoadMode.lazy);
    }
}
