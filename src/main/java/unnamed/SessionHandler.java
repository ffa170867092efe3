package unnamed;

import android.text.TextUtils;

import com.amazon.utils.DebugLog;

import java.util.List;

import org.json.JSONArray;

/**
 * Uploads one batch of a task: each event gets the request's basic fields (StatsEventDispatcher), the
 * batch is posted as a JSON array to the stats URL of the configuration (meta-data "url"), and
 * the task hears of the outcome: onEventsReady (2xx, the events leave the queue) or
 * onEventsReadyFor (they stay queued with a raised priority). Runs on the upload worker thread.
 */
final class SessionHandler {
    private final BaseTask task;

    SessionHandler(BaseTask task) {
        this.task = task;
    }

    final void dispatch(List<Event> events) {
        String url = task.config.getTimer().getName();
        if (TextUtils.isEmpty(url)) {
            task.onEventsReadyFor(events, "no upload url");
            return;
        }
        JSONArray batch = new JSONArray();
        for (Event event : events) {
            task.config.getAccount().dispatchEvent(event);
            batch.put(event.getJson());
        }
        try {
            HttpRequest request = new HttpRequestBuilder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), batch.toString()))
                    .build();
            HttpResponse response = HttpClient.getInstance().newCall(request).execute();
            int code = response.code();
            response.close();
            if (code >= 200 && code < 300) {
                task.onEventsReady(events);
            } else {
                task.onEventsReadyFor(events, "http " + code);
            }
        } catch (Exception e) {
            DebugLog.logError(AnalyticsManager.tag, e);
            task.onEventsReadyFor(events, String.valueOf(e.getMessage()));
        }
    }
}
