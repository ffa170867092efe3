package com.module.horoscope.util;

import android.content.Context;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * Reads text files shipped in assets/ (the face and baby template lists, the love-compatibility
 * rules).
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /**
     * The whole file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetText(Context context, String fileName) {
        try (BufferedSource in = Okio.buffer(Okio.source(context.getAssets().open(fileName)))) {
            return in.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
