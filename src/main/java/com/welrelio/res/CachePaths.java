package com.welrelio.res;

import android.content.Context;

import java.io.File;

/** Where request_data replies are kept on disk. */
final class CachePaths {
    private CachePaths() {
    }

    /** The app's cache folder for replies, ending in a separator ("" without a context). */
    static String getRootDir(Context context) {
        if (context == null) {
            return "";
        }
        File dir = new File(context.getCacheDir(), "res_cache");
        return dir.getAbsolutePath() + File.separator;
    }
}
