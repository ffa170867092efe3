package unnamed;

import android.content.Context;

import com.amazon.utils.DebugLog;

import org.json.JSONObject;

/**
 * The task of the common events: a full batch (StatsSource.getLaunchCount) is ready at once,
 * fewer events are sent once the oldest has waited COLLECT_MILLIS, so that they go out together.
 */
final class CommonTask extends BaseTask {
    static final long COLLECT_MILLIS = 10 * 1000L;
    private long firstQueuedTime;

    CommonTask(Context context, UploadManager uploadManager) {
        super(context, uploadManager);
    }

    @Override
    final void saveData(JSONObject uploadData) {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[普通任务:保存数据]");
        getStore().add2(LoadMode.common, uploadData);
    }

    /**
     * 0 when a batch is ready, the remaining collect time while fewer wait, -1 when none wait.
     */
    @Override
    final long getWaitTime() {
        int count = getDataCount();
        if (count <= 0) {
            firstQueuedTime = 0L;
            return -1L;
        }
        long now = System.currentTimeMillis();
        if (firstQueuedTime == 0L || firstQueuedTime > now) {
            firstQueuedTime = now;
        }
        if (count >= getStats().getLaunchCount()) {
            return 0L;
        }
        return Math.max(0L, firstQueuedTime + COLLECT_MILLIS - now);
    }

    @Override
    final int getDataCount() {
        return getStore().size(LoadMode.common);
    }
}
