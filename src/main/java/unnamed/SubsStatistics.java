/*
 * Logs a purchase query result as an event, but only when two limits pass: at least 1 second since
 * the last upload in this process, and a daily count kept by DailyCounter that is not over its
 * limit. The count is incremented and the time recorded only after the event is logged, so skipped
 * calls consume neither.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.amazon.utils.DebugLog;

final class SubsStatistics {

    // 上次上传时间，单位毫秒
    private static long lastUploadTime = 0L;
    /* 间隔时间毫秒 */
    private final static long ONCE_MIN_INTERVAL = 1000;

    /**
     * 上传订阅查询结果 带有间隔和次数限制
     *
     * @param queryResult   订阅查询结果
     */
    static void uploadQueryResult(Context context, com.android.billingclient.api.Purchase queryResult) {
        // A null result is ignored without touching either limit.
        if (queryResult == null) return;

        // 判断距上次统计的间隔是否过短
        long current = SystemClock.elapsedRealtime();
        // A value of 0 means no upload yet in this process. Example: last = 10,000 and current =
        // 10,500 gives 500 < 1,000, so the call is skipped.
        boolean timeOverLimit = lastUploadTime != 0 && current - lastUploadTime < ONCE_MIN_INTERVAL;
        if (timeOverLimit) {
            if (DebugLog.isEnabled()) {
                DebugLog.logDebug("SubsChecker","upload: 间隔不满足，不连续统计");
            }
            return;
        }

        // 判断是否达到最大次数
        final String COUNTER_ID = "sub_statistic_upload";
        // When the counter id is not seen today, its count is set to 0 before the limit check.
        if (!DailyCounter.isSeenToday(context, COUNTER_ID)) {
            DailyCounter.putCount(context, COUNTER_ID, 0);
        }

        boolean isOverLimit = DailyCounter.isOverLimit(context, COUNTER_ID);
        if (isOverLimit) {
            if (DebugLog.isEnabled()) {
                DebugLog.logDebug("SubsChecker","upload: 已达最大次数5");
            }
            return;
        }

        // The product id, token and raw JSON of the purchase go into the event as-is.
        String ssp_id =queryResult.getSku();
        String ssp_token =queryResult.getPurchaseToken();
        String subs_result =queryResult.getOriginalJson();

        EventBuilder.logLazy(SspInfo.createEvent("sca_query_valid")
                .put("ssp_id", ssp_id)
                .put("ssp_token", ssp_token)
                .put("subs_result", subs_result));

        DailyCounter.increment(context, COUNTER_ID);
        // Elapsed time since boot is used, so device clock changes do not affect the gap.
        lastUploadTime = SystemClock.elapsedRealtime(); // 设定为当前时间点
    }
}
