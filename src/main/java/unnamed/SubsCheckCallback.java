/*
 * Handles the server reply to a subscription check for the given sspIds. On success it logs,
 * records a success event, parses the JSON into SubscriptionInfo entries, records each entry and
 * passes each to the callback keyed by its sspId. Errors are only logged and recorded, and the
 * callback is not called.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

import com.amazon.utils.DebugLog;
import com.welrelio.res.ResultCallback;

final class SubsCheckCallback implements ResultCallback {
  private ServerSubsChecker owner;
  private String sspIds;
  private Callback resultCallback;

  SubsCheckCallback(ServerSubsChecker owner, String sspIds, Callback resultCallback) {
    this.owner = owner;
    this.sspIds = sspIds;
    this.resultCallback = resultCallback;
  }

  @Override
  public final void onResult(Object element, boolean fromCache) {
    // Assumes the result is a JSONObject; any other type throws ClassCastException.
    JSONObject jsonObject = (JSONObject) element;
    DebugLog.logDebug("SubsChecker",
      String.format("[checkByServer] req success: %s", jsonObject.toString()));
    EventBuilder.logCommon(SspInfo.createEvent("scs_success").put("ssp_ids", sspIds));
    List<SubscriptionInfo> subscriptionInfos =
      ServerSubsChecker.parseResponseData(jsonObject);
    // A null parse stops here after the success event is already recorded; an empty list records
    // nothing more and makes no callback.
    if (subscriptionInfos == null) {
      return;
    }
    if (subscriptionInfos != null && subscriptionInfos.size() > 0) {
      for (SubscriptionInfo info : subscriptionInfos) {
        EventBuilder.logCommon(SspInfo.createEvent("scs_result").put(info.getJson()));
      }
    }
    for (SubscriptionInfo info : subscriptionInfos) {
      resultCallback.onResult(info.sspId, info);
    }
  }

  @Override
  public final void onError(int errorCode, String errorMsg) {
    DebugLog.logDebug("SubsChecker",
      String.format("[checkByServer] sspIds: %s code: %d msg: %s", sspIds, errorCode, errorMsg));
    EventBuilder.logCommon(SspInfo.createEvent("scs_error")
      .put("ssp_ids", sspIds)
      .put("error_msg", errorMsg));
  }
}
