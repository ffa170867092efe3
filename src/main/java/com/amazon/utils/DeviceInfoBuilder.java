/*
 * Builds the JSON payload that describes the app and device, optionally with ad attribution
 * fields, plus two helpers for the HTTP request. buildDeviceJson draws its fields from DeviceIds,
 * PackageUtils, NetworkTable and InstallInfo. parseQuery turns a query string into a form body.
 * signRequest hashes a body with the current time and passes both the time and the digest to
 * SignedHeaders.
 */
package com.amazon.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Md5HexEncoder;
import unnamed.Headers;
import unnamed.ParamsBuilder;
import unnamed.RequestBody;

public final class DeviceInfoBuilder {
    /**
     * Appears three times in the string that signRequest hashes.
     */
    private static String signSalt = "SIGN_SALT_PLACEHOLDER";
    private static String unknownValue = "";
    private static String osName = "Android";

    public static JSONObject buildDeviceJson(Context context, int productId, String channel, String mediaSource, String campaign) {
        JSONObject json = new JSONObject();
        try {
            String packageName = context.getPackageName();
            // This lookup runs before any field is put, so a failure here leaves the returned
            // object empty. A failure later returns only the fields added so far, because the
            // catch just logs.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            json.put("package_name", packageName);
            Locale locale = resources.getConfiguration().locale;
            json.put("os_language", locale.getLanguage());
            json.put("country", locale.getCountry());
            json.put("dpi", displayMetrics.densityDpi);
            json.put("screen_width", displayMetrics.widthPixels);
            json.put("screen_height", displayMetrics.heightPixels);
            json.put("version_name", packageInfo.versionName);
            json.put("version_code", packageInfo.versionCode);
            // Empty or null release and model strings are replaced by unknownValue.
            json.put("os_version", TextUtils.isEmpty(Build.VERSION.RELEASE) ? unknownValue : Build.VERSION.RELEASE);
            json.put("os", osName);
            json.put("phone_model", TextUtils.isEmpty(Build.MODEL) ? unknownValue : Build.MODEL);
            json.put("imsi", DeviceIds.getImsi());
            json.put("imei", DeviceIds.getImei());
            json.put("android_id", DeviceIds.getCompatAndroidId(context));
            json.put("google_aid", DeviceIds.getGoogleAid(context));
            json.put("is_upgrade_user", PackageUtils.wasUpdated(context, packageInfo));
            json.put("net", NetworkTable.getNetworkTypeName(context));
            json.put("install_days", InstallInfo.getInstallDays(context, System.currentTimeMillis()));
            json.put("product_id", productId);
            json.put("channel", channel);
            json.put("media_source", mediaSource);
            json.put("campaign", campaign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildAdJson(Context context, int productId, String channel, String mediaSource, String campaign, String adset, String adgroup) {
        // Starts from the full device object, so any field missing there is missing here too.
        JSONObject json = buildDeviceJson(context, productId, channel, mediaSource, campaign);
        try {
            json.put("adset", adset);
            json.put("adgroup", adgroup);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static RequestBody parseQuery(String query) {
        HashMap<String, String> map = new RequestDataMap(query);
        ParamsBuilder builder = new ParamsBuilder();
        // Entries come out in HashMap order, not in the order they appear in the query.
        for (String entryKey : map.keySet()) {
            String key = entryKey.toString();
            builder.add(key, map.get(key));
        }
        return builder.build();
    }

    public static Headers signRequest(String body) {
        long millis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(signSalt);
        sb.append(body);
        sb.append(signSalt);
        sb.append(millis);
        sb.append(signSalt);
        // For body "a=1" at millis 1000, the hashed string is salt + "a=1" + salt + "1000" + salt.
        // The same millis value goes into the timestamp header, so the header carries the exact
        // time that was hashed.
        String signature = Md5HexEncoder.encode(sb.toString().getBytes());
        return Headers.ofMap(new SignedHeaders(millis, signature));
    }
}
