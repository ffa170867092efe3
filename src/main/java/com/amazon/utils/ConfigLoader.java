/*
 * Loads named JSON configs from the app's raw resources, caching each parsed object by name, and
 * resolves an integer product id. loadConfig prefers a resource named name + "_en", whose text
 * goes through EventAgent.hexToString before parsing, over the plain name. All cache reads and
 * writes happen under the class lock, so each name is parsed at most once after a success.
 * findProductId tries the "amazon" config's "productId", then a resource integer, then manifest
 * meta-data, and keeps the answer in a static field.
 */
package com.amazon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 加载配置信息
public class ConfigLoader {
    /**
     * Zero means unresolved, so a lookup that ends with zero is repeated on the next call.
     */
    private static int productIdCache = 0;
    /**
     * Holds only successful parses; failed or missing configs are not stored and are retried each
     * call.
     */
    private static HashMap<String, JSONObject> configCache = new HashMap<>(20);

    public static JSONObject loadConfig(Context context) {
        return loadConfig(context, "amazon");
    }

    public static JSONObject loadConfig(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jSONObject;
        synchronized (ConfigLoader.class) {
            jSONObject = configCache.get(str);
            if (jSONObject != null) {
                return jSONObject;
            }
            // The "_en" resource wins when both exist; isEnc records which variant was found so
            // the text is decoded only for that one.
            int resourceId = PackageUtils.getResourceId(context, str + "_en");
            boolean isEnc = true;
            if (resourceId == 0) {
                resourceId = PackageUtils.getResourceId(context, str);
                isEnc = false;
            }
            if (resourceId == 0) {
                return null;
            }
            try {
                InputStream openRawResource = context.getResources().openRawResource(resourceId);
                String readStreamAsString = android.arch.lifecycle.EventAgent.readStreamAsString(openRawResource, "");
                if (TextUtils.isEmpty(readStreamAsString)) {
                    return null;
                }
                if (isEnc) {
                    readStreamAsString = android.arch.lifecycle.EventAgent.hexToString(readStreamAsString);
                }
                jSONObject = new JSONObject(readStreamAsString);
                configCache.put(str, jSONObject);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            return jSONObject;
        }
    }

    private static int findProductId(Context context, String str) {
        // This check and the write below run outside any lock.
        if (productIdCache != 0) {
            return productIdCache;
        }
        int optInt;
        JSONObject loadConfig = loadConfig(context, str);
        if (loadConfig != null) {
            optInt = loadConfig.optInt("productId");
        } else {
            optInt = 0;
        }
        if (optInt != 0) {
            return optInt;
        }
        ResourceLookup sdkResources = ResourceLookup.of(context);
        try {
            optInt = sdkResources.getInteger("productId");
        } catch (Exception e) {
            // fall back to the manifest meta-data below
        }
        if (optInt == 0) {
            try {
                // 128 is PackageManager.GET_META_DATA; without it metaData is not filled, and a
                // null metaData ends in the generic catch, leaving zero.
                optInt = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getInt("productId");
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        productIdCache = optInt;
        return optInt;
    }

    public static int getProductId(Context context) {
        return findProductId(context, "amazon");
    }
}
