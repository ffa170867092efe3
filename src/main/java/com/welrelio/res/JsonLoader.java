package com.welrelio.res;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request_data request put together by its caller: the address (setRequestKey), the one tried
 * after a failure (setAltUrl), the JSON parameters (putParam), and for a cached reply its age
 * (readCache), folder (setUrl) and key (setTag). The reply JSON {status, response_data} reaches
 * the callback whole.
 */
public class JsonLoader extends CachedRequest<JSONObject> {
    private final JSONObject requestParams = new JSONObject();
    private String name;
    private String key;

    public JsonLoader(Context context) {
        super(context);
    }

    public JsonLoader setRequestKey(String url) {
        this.url = url;
        return this;
    }

    public JsonLoader setAltUrl(String url) {
        this.backupUrl = url;
        return this;
    }

    /** A cached reply younger than maxAge (ms) answers without a request. */
    public JsonLoader readCache(long maxAge) {
        this.cacheMaxAge = maxAge;
        return this;
    }

    /** Name of the request: its log name and the folder of its cached replies. */
    public JsonLoader setUrl(String name) {
        this.name = name;
        return this;
    }

    /** Key of the cached reply; without one nothing is cached. */
    public JsonLoader setTag(String key) {
        this.key = key;
        return this;
    }

    public JsonLoader putParam(String name, Object value) {
        try {
            requestParams.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void buildParams(JSONObject json) throws JSONException {
        Iterator<String> keys = requestParams.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            json.put(name, requestParams.get(name));
        }
    }

    @Override
    public String cacheKey() {
        return key;
    }

    @Override
    public String getTag() {
        return name;
    }

    @Override
    public String getName() {
        return name == null ? getClass().getSimpleName() : name;
    }

    @Override
    public JSONObject parseData(JSONObject json) {
        return json;
    }
}
