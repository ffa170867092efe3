package unnamed;

/**
 * Reports how A-B config requests went, as analytics events. A failure carries the reason, the
 * server ids asked for and a code: "1" the request failed after its retries, "2" the server status
 * was not success, "3" the reply had no ab_list, "4" the ab_list was empty, "5" ids came back
 * without configures, or the HTTP code of a refused request.
 */
public final class AbTestReporter {
    /**
     * Where the reported A-B data came from; sent with every success report.
     */
    public String source = "config_list";

    public final void reportFailure(String reason, String serverIds, String code) {
        AnalyticsManager.getInstance().logErrorEvent("ab_request_fail")
                .put("reason", reason)
                .put("server_ids", serverIds)
                .put("code", code)
                .send();
    }

    /**
     * servers: ids that got configures ("7,9"); configures: id:configure_id pairs ("7:301,9:302");
     * userIds: the user_trace_id of each ("55,56").
     */
    public final void reportSuccess(String name, String source, String servers, String extra, String configures, String userIds) {
        AnalyticsManager.getInstance().logTapEvent("ab_request_success")
                .put("name", name)
                .put("source", source)
                .put("server_ids", servers)
                .put("extra", extra)
                .put("configures", configures)
                .put("user_ids", userIds)
                .send();
    }
}
