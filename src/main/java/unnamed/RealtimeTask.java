package unnamed;

import android.content.Context;

import com.amazon.utils.DebugLog;

import org.json.JSONObject;

/**
 * The task of the realtime (LoadMode.now) events: ready as soon as one is queued.
 */
final class RealtimeTask extends BaseTask {

    RealtimeTask(Context context, UploadManager uploadManager) {
        super(context, uploadManager);
    }

    @Override
    final void saveData(JSONObject uploadData) {
        DebugLog.logDebugWithCaller(AnalyticsManager.tag, "[实时任务:保存数据]");
        getStore().add2(LoadMode.now, uploadData);
    }

    /**
     * 0 when realtime events wait, -1 when there are none.
     */
    @Override
    final long getWaitTime() {
        return getDataCount() > 0 ? 0L : -1L;
    }

    @Override
    final int getDataCount() {
        return getStore().size(LoadMode.now);
    }
}
