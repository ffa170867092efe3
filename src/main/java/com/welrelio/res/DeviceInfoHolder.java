/*
 * Keeps one process-wide holder, made by the first obtain() call from the application context, so
 * later calls with other contexts change nothing, and getInstance() returns null until that first
 * call. Its store turns the device JSON into a Bundle once, at construction, and keeps replies in
 * memory under a key joining the request class name and a tag.
 */
package com.welrelio.res;

import android.content.Context;
import android.os.Bundle;

import com.amazon.utils.ConfigLoader;
import com.amazon.utils.DeviceInfoBuilder;
import com.module.horoscope.widget.BundleStore;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The app context and what every request_data request shares: the device fields sent as
 * "basic" and the memory copy of the cached replies. obtain() makes it once.
 */
final class DeviceInfoHolder {
    private static DeviceInfoHolder instance;

    final Context context;
    private final BundleStore deviceInfo;

    private DeviceInfoHolder(Context context) {
        this.context = context;
        this.deviceInfo = new ReplyStore(DeviceInfoBuilder.buildDeviceJson(context, ConfigLoader.getProductId(context), "", "", ""));
    }

    /**
     * Synchronized so that two first calls on different threads cannot both create an instance.
     */
    static synchronized void obtain(Context context) {
        if (instance == null) {
            instance = new DeviceInfoHolder(context.getApplicationContext());
        }
    }

    static DeviceInfoHolder getInstance() {
        return instance;
    }

    BundleStore getDeviceInfo() {
        return deviceInfo;
    }

    /** The device fields as a Bundle, and the last replies (MemoryCache) by request class and key. */
    private static final class ReplyStore implements BundleStore {
        private final MemoryCache<String, String> replies = new MemoryCache<>();
        private final Bundle args = new Bundle();

        ReplyStore(JSONObject device) {
            Iterator<String> keys = device.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = device.opt(key);
                // Int, long and boolean values keep their type; any other value, such as a double
                // or a nested object, is stored as its string form, and JSON null as an empty
                // string.
                if (value instanceof Integer) {
                    args.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    args.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    args.putBoolean(key, (Boolean) value);
                } else {
                    args.putString(key, value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
                }
            }
        }

        @Override
        public String getString(Class<? extends CachedRequest> poller, String tag) {
            // The key joins class name and tag with a bar, e.g. JsonLoader with tag "home" gives
            // "com.welrelio.res.JsonLoader|home"; a null tag becomes "null".
            return replies.get(poller.getName() + "|" + tag);
        }

        @Override
        public void putString(Class<? extends CachedRequest> poller, String tag, String value) {
            replies.put(poller.getName() + "|" + tag, value);
        }

        @Override
        public Bundle getArgs() {
            return args;
        }
    }
}
