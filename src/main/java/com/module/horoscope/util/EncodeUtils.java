package com.module.horoscope.util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * Encodes files for the image APIs that take pictures as base64 text.
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * The file's bytes as base64 without line breaks, or "" when the file cannot be read.
     */
    public static String encodeFileBase64(String path) {
        try (BufferedSource in = Okio.buffer(Okio.source(new File(path)))) {
            return Base64.encodeToString(in.readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
