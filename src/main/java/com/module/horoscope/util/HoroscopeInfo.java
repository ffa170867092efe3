package com.module.horoscope.util;

import org.json.JSONObject;

/**
 * A reading the horoscope server sends as response_data, e.g. the compatibility of two signs: its
 * text (HTML) under "content".
 */
public class HoroscopeInfo {
    public final String content;

    public HoroscopeInfo(JSONObject json) {
        content = json == null ? "" : json.optString("content");
    }
}
