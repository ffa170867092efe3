/*
 * Fetches one JSON result, either from a cache or from a signed, encoded POST request. A call to
 * execute posts the object to a queue, and the queue runs run. run first tries readCache, which
 * checks memory and then a file, and returns a fresh hit at once. Otherwise it merges the shared
 * device parameters with the subclass fields from buildParams and sends the body asynchronously.
 * The HTTP client reports back through onResponse2 or onFailure: a success response is cached,
 * parsed by parseData and passed to the callback, and a failure is retried once, on backupUrl when
 * one is set.
 */
package com.welrelio.res;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.utils.DebugLog;
import com.amazon.utils.DeviceInfoBuilder;
import com.amazon.utils.InstallInfo;
import com.amazon.utils.NetworkTable;
import com.module.horoscope.widget.BundleStore;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BallResetListener;
import unnamed.Headers;
import unnamed.HttpClientBuilder;
import unnamed.HttpRequestBuilder;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.MessageQueueHolder;
import unnamed.RequestBody;
import unnamed.RequestCallback;
import unnamed.Snapshotable;

public abstract class CachedRequest<T> implements RequestCallback, Runnable {

    /**
     * Adds the subclass's own top-level fields; run writes "basic" afterwards, so any "basic" key
     * set here is replaced.
     */
    public abstract void buildParams(JSONObject jsonObject) throws JSONException;

    /**
     * An empty key turns off both cache reads and cache writes.
     */
    public abstract String cacheKey();

    private BundleStore cacheManager;

    // 8 hours
    long cacheMaxAge = 28800000L;

    /**
     * When null, results and errors are dropped.
     */
    private ResultCallback<T> callback;

    /**
     * onError retries only while this is 0, so one instance makes at most one retry.
     */
    private int retryCount;

    /**
     * Controls only cache writes; reads depend on cacheMaxAge alone.
     */
    private boolean useCache = true;

    /**
     * Also selects backupUrl on the retry and sets the client's retryOnConnectionFailure.
     */
    private boolean retryEnabled = true;

    public CachedRequest() {
        initParams();
    }

    /**
     * The holder must be obtained before initParams calls getInstance; the no-argument constructor
     * relies on an earlier call having done this.
     */
    public CachedRequest(Context context) {
        DeviceInfoHolder.obtain(context);
        initParams();
    }

    private Bundle params;
    private void initParams() {
        cacheManager = DeviceInfoHolder.getInstance().getDeviceInfo();
        // Works on a clone, so puts for this request leave the shared args bundle unchanged.
        params = (Bundle) cacheManager.getArgs().clone();
    }

    public CachedRequest withMediaSource(String mediaSource) {
        putParam("media_source", mediaSource);
        return this;
    }

    public CachedRequest withCampaign(String campaign) {
        putParam("campaign", campaign);
        return this;
    }

    public CachedRequest withGoogleAid(String googleAid) {
        putParam("google_aid", googleAid);
        return this;
    }

    private void putParam(String key, String value) {
        // Null or empty values are stored as "", so the key always appears in "basic".
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        params.putString(key, value);
    }

    public CachedRequest setCallback(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        // Also used for the retry, which reruns all of run, including the cache lookup.
        MessageQueueHolder.getInstance().post(this);
    }

    private void onError(int errCode, String error) {
        // Codes are 1 for transport or URL errors, 2 for empty or unparsable data and 3 for a
        // non-success status. For example, the first failure raises retryCount from 0 to 1 and
        // re-executes, and the second failure reaches the callback.
        if (retryEnabled && retryCount < 1) {
            this.retryCount ++;
            execute();
        } else {
            if (callback != null) {
                callback.onError(errCode, error);
            }
        }

    }

    private void onResult(T data, boolean isCache) {
        if (callback != null) {
            callback.onResult(data, isCache);
        }
    }

    public abstract String getTag();

    String url;
    String backupUrl;
    public abstract String getName();

    @Override
    public void run() {
        // A value of 0 or less skips the cache read; a fresh hit is reported with isCache true,
        // and no request is sent.
        if (cacheMaxAge > 0) {
            T result = readCache(cacheMaxAge);
            if (result != null) {
                onResult(result, true);
                return;
            }
        }

        Context context = DeviceInfoHolder.getInstance().context;
        int days = InstallInfo.getInstallDays(context, System.currentTimeMillis());
        // If one of these throws, only the stack trace is printed, and the keys after it are left
        // out for this run.
        try {
            params.putInt("install_days", days);
            params.putString("os_language", context.getResources().getConfiguration().locale.getLanguage());
            params.putString("net", NetworkTable.getNetworkTypeName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final JSONObject json = new JSONObject();
        JSONObject basic = new JSONObject();
        // Each bundle entry is copied into "basic"; an entry that fails is skipped.
        for (String key : params.keySet()) {
            try {
                basic.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            buildParams(json);
            json.put("basic", basic);
            log("start request:%s", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        // If encoding fails, the plain JSON text is sent.
        try {
            body = BallResetListener.encode(body, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Headers headers = DeviceInfoBuilder.signRequest(body);
        RequestBody requestBody = DeviceInfoBuilder.parseQuery(body);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // a retry goes to the backup URL when one is set
        String url = retryEnabled && retryCount > 0 && !TextUtils.isEmpty(backupUrl) ? backupUrl : this.url;
        // A missing URL goes straight to the callback with code 1 and is not retried.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(1, "Url cannot is null！");
            }
            return;
        }
        builder.url(url)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .headers(headers);
        HttpRequest request = builder.post(requestBody).build();
        // A new client is built for each run; enqueue(this) routes the outcome to onFailure or
        // onResponse2.
        new HttpClientBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retryEnabled).build()
                .newCall(request).enqueue(this);
    }

    @Override
    public final void onFailure(Snapshotable call, IOException e) {
        e.printStackTrace();
        onError(1, e.getMessage());
    }

    @Override
    public final void onResponse2(Snapshotable call, HttpResponse response) throws IOException {
        // Quote characters are removed before decoding; if decoding fails, the raw text is parsed
        // instead.
        String ret = response.body().string().replace("\"", "");
        try {
            ret = BallResetListener.decode(ret, "UTF-8");
            log("onResponse=%s", ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        log("返回网络数据():%s", TextUtils.isEmpty(ret) ? "null" : ret);
        try {
            if (TextUtils.isEmpty(ret)) {
                log("onResponse():data is null");
                onError(2, "data is null");
                return;
            }
            JSONObject json = new JSONObject(ret);
            String status = json.optString("status");
            if ("success".equalsIgnoreCase(status)) {
                // The JSON is stamped with cache_create_time so that readCache can measure its
                // age. It is then stored in memory and as a file, but only when both the cache
                // directory and the key are non-empty.
                if(useCache){
                    try {
                        json.put("cache_create_time", System.currentTimeMillis());
                        String key = cacheKey();
                        String obj = json.toString();
                        String cacheDir = cacheDir();
                        if (!TextUtils.isEmpty(cacheDir) && !TextUtils.isEmpty(key)) {
                            writeCache(key, obj);
                            EventAgent.writeFile(cacheDir, key, obj, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // parseData returning null is reported as code 2, even though the response may
                // already be cached.
                T result = parseData(json);
                if (result != null) {
                    log("onResponse():success");
                    onResult(result, false);
                    return;
                }
                log("onResponse():data is null");
                onError(2, "data is null");
            } else {
                log("onResponse():data status no success");
                onError(3, "data status no success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            log("onResponse():%s", e.getMessage());
            onError(2, e.getMessage());
        }
    }

    /**
     * Returns root + tag + separator, or "" when either part is missing, which turns off the file
     * cache.
     */
    private String cacheDir() {
        String cacheDir = CachePaths.getRootDir(DeviceInfoHolder.getInstance().context);
        if (TextUtils.isEmpty(cacheDir)) {
            return "";
        }
        String tag = getTag();
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return cacheDir + tag + File.separator;
    }

    // memory cache first, then the file cache; stale entries are ignored
    private T readCache(long cacheMaxAge) {
        String key = cacheKey();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String result = cacheManager.getString(getClass(), key);
        if (TextUtils.isEmpty(result)) {
            String cacheDir = cacheDir();
            if (TextUtils.isEmpty(cacheDir)) {
                return null;
            }
            // A file hit is copied into memory so the next read is served from there.
            result = EventAgent.readFile(cacheDir, key, true);
            writeCache(key, result);
        }
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(result);
            long cacheCreateTime = object.optLong("cache_create_time");
            // Age is measured as an absolute difference. With the default 28800000, an entry
            // 3600000 old is parsed and one 32400000 old gives null. A missing timestamp reads as
            // 0, which makes the entry stale.
            return Math.abs(System.currentTimeMillis() - cacheCreateTime) < cacheMaxAge ? parseData(object) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void writeCache(String key, String result) {
        cacheManager.putString(getClass(), key, result);
    }

    private void log(String format, Object... args) {
        if (DebugLog.isEnabled()) {
            // Prepends getName, so the format "onResponse=%s" becomes "%s,onResponse=%s" with the
            // name filled in first.
            Object[] formatArgs = new Object[args == null ? 1 : args.length + 1];
            formatArgs[0] = getName();
            if (args != null) {
                System.arraycopy(args, 0, formatArgs, 1, args.length);
            }
            DebugLog.logInfo("ResSdk", String.format("%s," + format, formatArgs));
        }
    }

    /**
     * Called for both network and cached JSON; null means there is no usable data.
     */
    public abstract T parseData(JSONObject json);
}
