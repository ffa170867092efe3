/*
 * HashMap that starts with one entry, the given request data under "request_data".
 */
package com.amazon.utils;

import java.util.HashMap;

final class RequestDataMap extends HashMap<String, String> {
    private String requestData;

    RequestDataMap(String requestData) {
        this.requestData = requestData;
        put("request_data", this.requestData);
    }
}
