/*
 * Sends Google Play purchases to a server for subscription checking through a JsonLoader whose
 * request key is set in the constructor. setConfig must be called before checkByServer. It stores
 * the config that checkByServer reads, and it passes the config's user agent, referer and base URL
 * to the loader. checkByServer indexes the purchases by SKU, logs a request event, posts the
 * config id and a JSON array with one SspInfo per purchase, and hands the reply to a
 * SubsCheckCallback along with the id string and the caller's callback. parseResponse turns the
 * reply's response_data array into SubscriptionInfo objects.
 */
package unnamed;

import android.content.Context;

import com.amazon.utils.DebugLog;
import com.welrelio.res.JsonLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServerSubsChecker {
  private JsonLoader serverApi;
  private Context context;
  private Request config;
  private Map<String, com.android.billingclient.api.Purchase> skuResultMap;

  /**
   * A package-visible entry point to the private parser, so other classes in this package can
   * convert a server reply.
   */
  static List parseResponseData(JSONObject response) {
    return parseResponse(response);
  }

  public ServerSubsChecker(Context context) {
    this.context = context;
    this.serverApi = new JsonLoader(context);
    this.serverApi.setRequestKey("http://checker.example/ssp/check");
  }

  public final void setConfig(Request config) {
    this.config = config;
    this.serverApi.withGoogleAid(this.config.getUserAgent());
    this.serverApi.withCampaign(this.config.getReferer());
    this.serverApi.withMediaSource(this.config.getBaseUrl());
  }

  public final Request getConfig() {
    return this.config;
  }

  public final void checkByServer(List<com.android.billingclient.api.Purchase> purchases, Callback callback) {
    // The map is allocated once, sized to the first list, and cleared on later calls so that SKUs
    // from an earlier check do not remain. If two purchases share a SKU, the later one overwrites
    // the earlier.
    if (this.skuResultMap == null) {
      this.skuResultMap = new HashMap(purchases.size());
    } else {
      this.skuResultMap.clear();
    }

    Iterator<com.android.billingclient.api.Purchase> iterator = purchases.iterator();

    while (iterator.hasNext()) {
      com.android.billingclient.api.Purchase purchase = iterator.next();
      this.skuResultMap.put(purchase.getSku(), purchase);
    }

    // For SKUs a and b this gives "a,b". An empty list gives "".
    String ids = buildIdsString(purchases);
    DebugLog.logDebug("SubsChecker", String.format("[checkByServer] req : %s", new Object[] {ids}));
    EventBuilder.logNow(SspInfo.createEvent("scs_req").put("ssp_ids", ids));
    this.serverApi.putParam("appsflyer_id", this.config.getAppsFlyerId()).putParam(
        "ssp_check_list", this.buildRequestJson(purchases)).setCallback(
        new SubsCheckCallback(this, ids, callback)).execute();
  }

  private static String buildIdsString(List<com.android.billingclient.api.Purchase> purchases) {
    StringBuilder builder = new StringBuilder();
    int i = 0;

    // A comma is added after every SKU except the last, so the string never ends with a separator.
    for(int size = purchases.size(); i < size; ++i) {
      builder.append(purchases.get(i).getSku());
      if (i != size - 1) {
        builder.append(",");
      }
    }

    return builder.toString();
  }

  private static List<SubscriptionInfo>  parseResponse(JSONObject response)  {

    // Returns null, not an empty list, when response_data is missing or empty. Items that are not
    // JSON objects are skipped. A JSONException on one item is printed and only that item is
    // dropped. For example, [{...}, 5, {...}] yields two entries.
    JSONArray data = response.optJSONArray("response_data");
    if (data != null && data.length() > 0) {
      List results = new ArrayList(data.length());

      for (int i=0; i<data.length(); i++) {
          try {
              Object item = data.get(i);
              if (item != null) {
                  if (item instanceof JSONObject) {
                      SubscriptionInfo info = new SubscriptionInfo();
                      info.parse((JSONObject) item);
                      results.add(info);
                  }
              }
          } catch (JSONException e){
              e.printStackTrace();
          }
      }

      return results;
    } else {
      return null;
    }
  }

  private JSONArray buildRequestJson(List<com.android.billingclient.api.Purchase> purchases) {
    JSONArray array = new JSONArray();
    Iterator iterator = purchases.iterator();

    while(iterator.hasNext()) {
      com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase)iterator.next();
      // Each entry carries the SKU, the purchase token and this app's package name.
      SspInfo info = new SspInfo(purchase.getSku(), purchase.getPurchaseToken(), this.context.getPackageName());
      array.put(info.toJson());
    }

    DebugLog.logDebug("SubsChecker", String.format("[createReqJsonStr] req: %s", new Object[] {array.toString()}));
    return array;
  }


}
