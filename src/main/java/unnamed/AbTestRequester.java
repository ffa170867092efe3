/*
 * Requests A/B test configuration for a set of server ids and reports failed HTTP responses.
 * fetchServerIds drops ids already in requestedIds, then builds a JSON body from the new ids plus
 * device and app info. It encodes and signs that body, then posts it asynchronously, handing
 * ConfigListCallback both the ids actually sent and the original array. The requester is also an
 * interceptor on its own client, so every response passes through intercept. intercept reports any
 * status outside 200–399 together with the comma-joined serverIds held in SharedState.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AbTestRequester implements ResponseInterceptor {
    private com.module.horoscope.widget.ScanTextProvider appInfo;
    private HttpClient httpClient;
    private int channel;
    private Context context;
    AbTestRequestListener listener;
    int pendingCount;
    /**
     * Holds every id already sent, stored as decimal strings, so lookups must also go through
     * String.valueOf, while serverIdList holds Integer values.
     */
    ArrayList requestedIds = new ArrayList();

    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        HttpResponse response = chain.proceed(chain.request());
        if (response != null) {
            int code = response.getCode();
            String str2 = "";
            // Only 2xx and 3xx pass; 1xx, 4xx and 5xx are reported, for example 404 is reported
            // and 302 is not.
            if (code < 200 || code >= 400) {
                int length;
                StringBuilder sb = new StringBuilder();
                // When SharedState has no ids the report carries an empty list; ids {3, 7} are
                // joined as "3,7".
                if (SharedState.getInstance().serverIds != null) {
                    length = SharedState.getInstance().serverIds.length;
                    for (int i = 0; i < length; i++) {
                        sb.append(SharedState.getInstance().serverIds[i]);
                        if (i != length - 1) {
                            sb.append(",");
                        }
                    }
                }
                new AbTestReporter().reportFailure(str2, sb.toString(), String.valueOf(code));
            }
        }
        // The response is returned unchanged even after a report, so the caller still sees the
        // failure code.
        return response;
    }

    public AbTestRequester(Context context, AbTestRequestListener listener) {
        this.channel = com.amazon.utils.ConfigLoader.getProductId(context);
        this.context = context;
        this.listener = listener;
        this.appInfo = android.lib.base.AppCore.getInstance().getAppInfo();
        // Registering this object as interceptor routes every call made by this client through
        // intercept; connect, read and write each time out after 30 seconds.
        this.httpClient = new HttpClientBuilder().addInterceptor(this).connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).build();
    }

    public final void fetchServerIds(int[] receiveServerIds, String url, boolean isFirstWeekEnter) {
        String str = "ABTest";
        ArrayList serverIdList = new ArrayList();
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.url(url).addHeader("content-type", "application/x-www-form-urlencoded");
        JSONArray jSONArray;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONArray = new JSONArray();
            for (int receiveServerId : receiveServerIds) {
                // An id already requested is only logged and skipped, so calling with {1,2} and
                // then {2,3} sends [1,2] and then only [3].
                if (this.requestedIds.contains(String.valueOf(receiveServerId))) {//requestedIds包含业务id
                    if (com.amazon.utils.DebugLog.isEnabled()) {
                        com.amazon.utils.DebugLog.logInfo(str, "\u4e1a\u52a1id\uff1a" + receiveServerId + "--\u6b63\u5728\u8bf7\u6c42");
                    }
                } else {
                    this.requestedIds.add(String.valueOf(receiveServerId));
                    serverIdList.add(Integer.valueOf(receiveServerId));
                    jSONArray.put(receiveServerId);//作为请求列表
                }
            }
            // If every id was filtered out, the method returns with no network call and no
            // callback.
            if (jSONArray.length() == 0) {
                return;
            }
            jSONObject.put("server_ids", jSONArray);
            JSONObject buildAdJson = com.amazon.utils.DeviceInfoBuilder.buildAdJson(this.context, this.channel, this.appInfo.getScanningText(), this.appInfo.getStartText(), this.appInfo.getFailText(), this.appInfo.getResultText(), this.appInfo.getLoadingText());
            jSONObject.put("basic", buildAdJson);
            String jSONObject2 = jSONObject.toString();

            if (com.amazon.utils.DebugLog.isEnabled()) {
                com.amazon.utils.DebugLog.logInfo(str, "请求参数=", jSONObject2);
                com.amazon.utils.DebugLog.logInfo(str, "url=", url);
            }
            String str2 = "UTF-8";
            try {
                // If encoding throws, the plain JSON string goes on to signing and becomes the
                // body.
                jSONObject2 = BallResetListener.encode(jSONObject2, str2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The signature is computed over the final string, the same one that is put in the
            // request body.
            Headers buildSignHeader = com.amazon.utils.DeviceInfoBuilder.signRequest(jSONObject2);

            if (com.amazon.utils.DebugLog.isEnabled()) {
                com.amazon.utils.DebugLog.logInfo(str, "headers=", buildSignHeader.toString());
                com.amazon.utils.DebugLog.logInfo(str, "加密后=请求参数=", jSONObject2);
            }
            RequestBody requestBody = com.amazon.utils.DeviceInfoBuilder.parseQuery(jSONObject2);
            this.httpClient.newCall(requestBuilder.headers(buildSignHeader).post(requestBody).build()).enqueue(new ConfigListCallback(this, serverIdList, receiveServerIds, isFirstWeekEnter));
        } catch (JSONException e) {
            // A JSON error is only printed and no request is sent.
            e.printStackTrace();
        }
    }
}
