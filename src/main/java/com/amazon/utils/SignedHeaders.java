/*
 * A header map built from signRequest's timestamp and signature, with one constant entry alongside
 * them.
 */
package com.amazon.utils;

import java.util.HashMap;

final class SignedHeaders extends HashMap<String, String> {
    private long timestamp;
    private String signature;

    SignedHeaders(final long timestamp, final String signature) {
        this.timestamp = timestamp;
        this.signature = signature;
        this.put("s-encode-v1", "s232");
        this.put("s-encode-timestamp", String.valueOf(timestamp));
        this.put("s-encode-sign", signature);
    }
}
